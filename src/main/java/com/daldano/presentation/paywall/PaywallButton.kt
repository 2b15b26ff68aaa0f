/*
 * Inflates its own layout into this constraint layout, shows one subscription offer, and draws it
 * as selected or not selected. setSubscription stores the item in a lateinit field, so getOfferId
 * throws if it is called before any offer is set. applySelection changes the background, check
 * mark and content alpha at once. It then either animates the scale or sets it directly.
 */
package com.daldano.presentation.paywall

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import android.view.View
import app.core.PaywallButtonBinding
import app.core.SubscriptionItem
import com.engbright.R

class PaywallButton(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private val binding = LayoutInflater.from(context)
        .inflate(R.layout.widget_paywall_button, this, false)
        .also(::addView)
        .let(PaywallButtonBinding::bind)

    /**
     * Kept so that a new selection can end the running animation first. Ending it jumps that
     * animation to its final scale, and the next one starts from there.
     */
    private var selectionAnimator: Animator? = null

    private lateinit var subscriptionItem: SubscriptionItem

    fun setSubscription(subscriptionItem: SubscriptionItem) {
        this.subscriptionItem = subscriptionItem
        subscriptionItem.run {
            binding.titleTextView.text = title
            binding.subtitleTextView.text = subtitle
            binding.priceTextView.text = price
            // A null or empty title is set to gone, so the layout drops its space. The badge uses
            // invisible instead, so its space stays.
            binding.titleTextView.isGone = title.isNullOrEmpty()
            binding.bestValueBadge.isInvisible = !isBestValue
            binding.discountTextView.text = resources.getString(R.string.x_minus_percent, discountPercent)
        }
    }

    fun getOfferId() = subscriptionItem.offerId

    fun applySelection(isSelected: Boolean, animate: Boolean) {
        // Selected means full scale and opacity. Not selected shrinks the button to 95 percent and
        // fades the content to 80 percent.
        val (background, scale, alpha) = if (isSelected) {
            Triple(
                context.getDrawable(R.drawable.background_subscription_button_selected),
                1f,
                1f,
            )
        } else {
            Triple(
                context.getDrawable(R.drawable.background_subscription_button_not_selected_white),
                0.95f,
                0.8f
            )

        }
        binding.backgroundView.background = background
        binding.checkImageView.isInvisible = !isSelected
        binding.contentView.alpha = alpha

        // Animates over 200 ms from the current scale to the target, for example from 1 to 0.95
        // when the button is deselected.
        if (animate) {
            selectionAnimator?.end()
            selectionAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX, scale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleX, scale),
            ).setDuration(200L)
            selectionAnimator?.start()
        } else {
            this.scaleX = scale
            this.scaleY = scale
        }
    }
}
