/*
 * Chooses which bundled HTML page TermsFragment loads: terms or privacy.
 */
package com.daldano.presentation.terms

enum class TermsType {
    TERMS, POLICY
}
