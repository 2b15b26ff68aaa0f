/*
 * Enumerates three billing period values: Week, Month and Forever.
 */
package com.daldano.billing

enum class Period {
    Week, Month, Forever
}
