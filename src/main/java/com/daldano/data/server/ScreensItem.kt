/*
 * Pairs a screen id with its offers, defaulting to zero and an empty list.
 */
package com.daldano.data.server

data class ScreensItem(
    val screenId: Int = 0,
    val offers: List<OffersItem> = listOf(),
)
