/*
 * Shows one ProductModel on an inflated horizontal product card, in the same way as the small
 * variant but without a badge icon. setSubscription stores the model and fills in the texts. It
 * hides the title when the title is empty and keeps the badge's space when the badge is blank. It
 * then shifts the price, subtitle and footer margins by whether the badge shows. The animator
 * field is only held for callers.
 */
package com.daldano.presentation.paywalls.products

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateMarginsRelative
import android.view.ViewGroup.MarginLayoutParams as LayoutMarginParams
import app.core.ProductHorizontalBinding
import app.core.ProductModel
import app.core.dp

class ProductHorizontalView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private val binding: ProductHorizontalBinding =
        ProductHorizontalBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var productModel: ProductModel
    var animator: Animator? = null

    fun setSubscription(subscription: ProductModel) {
        productModel = subscription

        with(binding) {
            val title = subscription.title
            val badge = subscription.badge

            titleView.text = title
            subtitleView.text = subscription.subtitle
            priceView.text = subscription.price
            footerView.text = subscription.footer

            titleView.isVisible = title.isNullOrEmpty().not()
            // Invisible rather than gone, so the card's height does not jump between products with
            // and without a badge.
            badgeView.isInvisible = badge.isNullOrBlank()

            badgeView.text = badge

            val priceParams = priceView.layoutParams as LayoutMarginParams
            val descParams = subtitleView.layoutParams as LayoutMarginParams
            val footerParams = footerView.layoutParams as LayoutMarginParams

            // Uses the same blank test as the badge visibility above, so the margins always agree
            // with what is shown.
            val isBadgeVisible = productModel.badge.isNullOrBlank().not()

            // For example, a badge "Best" gives a price top margin of 28.5f.dp, and no badge gives
            // 20.dp.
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

            val textFooterTop = if (isBadgeVisible) 31.5f.dp else 31f.dp
            // Picks the float first and converts once, giving 30.5f.dp with a badge or 31f.dp
            // without.
            val textFooterBottom = (if (isBadgeVisible) 30.5f else 31f).dp
            footerParams.updateMarginsRelative(
                footerParams.marginStart,
                textFooterTop,
                footerParams.marginEnd,
                textFooterBottom
            )

            // Reassigning the params triggers a new layout, so the new margins apply.
            priceView.layoutParams = priceParams
            subtitleView.layoutParams = descParams
            footerView.layoutParams = footerParams
        }
    }
}
