package app.core

import androidx.annotation.DrawableRes

/**
 * One product as a paywall's product views show it (PaywallMapper.buildProducts): the store
 * product id it buys and its texts; a blank badge hides the badge.
 */
data class ProductModel(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val price: String,
    val footer: String?,
    val badge: String?,
    @DrawableRes val iconRes: Int?,
)
