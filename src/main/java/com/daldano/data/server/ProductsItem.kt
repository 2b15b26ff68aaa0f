/*
 * Describes one store product, whose trial and subscription flags default to false and whose trial
 * duration defaults to zero.
 */
package com.daldano.data.server

data class ProductsItem(
    val productId: String? = null,
    val hasTrial: Boolean = false,
    val isSubscription: Boolean = false,
    val isManual: Boolean = false,
    val trialDuration: Int = 0
)
