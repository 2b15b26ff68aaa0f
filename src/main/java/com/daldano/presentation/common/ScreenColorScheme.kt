/*
 * Each screen style pairs a main color resource with a status bar color resource.
 */
package com.daldano.presentation.common

import com.engbright.R

enum class ScreenColorScheme(val primaryColor: Int, val statusBarColor: Int) {
    PRIMARY(R.color.colorPrimary, R.color.colorPrimaryDark),
    ACCENT(R.color.colorAccent, R.color.colorAccent)
}
