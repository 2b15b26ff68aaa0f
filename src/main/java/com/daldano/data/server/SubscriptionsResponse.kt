/*
 * Response listing screens and products, which getScreen and getProduct search, plus revision and
 * configuration data.
 */
package com.daldano.data.server

class SubscriptionsResponse(
    val screens: List<ScreensItem> = listOf(),
    val configurationId: String? = null,
    val revision: Int = 0,
    val products: List<ProductsItem> = listOf(),
    val detailsEnabled: Boolean = false,
) : BaseResponse()
