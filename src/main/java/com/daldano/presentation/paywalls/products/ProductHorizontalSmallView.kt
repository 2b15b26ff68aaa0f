/*
 * Shows one ProductModel on an inflated horizontal product card. setSubscription stores the model,
 * copies its title, subtitle, price and footer into the bound views, and toggles the title and
 * badge. It then sets the badge's start icon and moves the price, subtitle and footer margins
 * depending on whether the badge shows. Each call rebuilds the whole card, so one view can be
 * reused for another product. The animator field is only held here for callers to set and read.
 */
package com.daldano.presentation.paywalls.products

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateMarginsRelative
import app.core.ProductHorizontalSmallBinding
import app.core.ProductModel
import app.core.dp

class ProductHorizontalSmallView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Inflating with this view as parent attaches the card layout as this view's content.
     */
    private val binding: ProductHorizontalSmallBinding =
        ProductHorizontalSmallBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var subscriptionItem: ProductModel
    var animator: Animator? = null

    fun setSubscription(subscription: ProductModel) {
        subscriptionItem = subscription
        with(binding) {
            val title = subscription.title
            val badge = subscription.badge

            titleView.text = title
            subtitleView.text = subscription.subtitle
            priceView.text = subscription.price
            footerView.text = subscription.footer

            titleView.isVisible = title.isNullOrEmpty().not()
            // isInvisible keeps the badge's space in the layout when it is null or blank. The
            // title is removed from layout only when it is null or empty, so a blank title still
            // takes up room.
            badgeView.isInvisible = badge.isNullOrBlank()

            badgeView.text = badge
            // A null iconRes becomes 0, which clears the start drawable. The other three sides are
            // always cleared.
            badgeView.setCompoundDrawablesWithIntrinsicBounds(subscription.iconRes ?: 0, 0, 0, 0)

            val priceParams = priceView.layoutParams as ViewGroup.MarginLayoutParams
            val descParams = subtitleView.layoutParams as ViewGroup.MarginLayoutParams
            val footerParams = footerView.layoutParams as ViewGroup.MarginLayoutParams

            // Reads the model stored at the top of the call, so this matches the badge visibility
            // above. For example, a badge of " " gives false.
            val isBadgeVisible = !subscriptionItem.badge.isNullOrBlank()

            // With a badge the price sits lower, at a top margin of 28.5f.dp against 20.dp. The
            // subtitle and footer margins below switch on the same flag.
            val textPriceTop = if (isBadgeVisible) 28.5f.dp else 20.dp
            priceParams.updateMarginsRelative(
                priceParams.marginStart,
                textPriceTop,
                priceParams.marginEnd,
                priceParams.bottomMargin
            )

            val textSubtitleBottom = if (isBadgeVisible) 11.5f.dp else 20.dp
            descParams.updateMarginsRelative(
                descParams.marginStart,
                descParams.topMargin,
                descParams.marginEnd,
                textSubtitleBottom
            )

            // Without a badge, the footer gets 31.dp on both top and bottom. With one, it gets
            // 31.5f.dp above and 30.5f.dp below.
            val textFooterTop = if (isBadgeVisible) 31.5f.dp else 31.dp
            val textFooterBottom = if (isBadgeVisible) 30.5f.dp else 31.dp
            footerParams.updateMarginsRelative(
                footerParams.marginStart,
                textFooterTop,
                footerParams.marginEnd,
                textFooterBottom
            )

            // Assigning the edited params back requests a new layout, so the changed margins take
            // effect.
            priceView.layoutParams = priceParams
            subtitleView.layoutParams = descParams
            footerView.layoutParams = footerParams
        }
    }
}
