/*
 * Shows one subscription offer as a selectable card built from an inflated binding inside a
 * ConstraintLayout. setSubscription must run first: it stores the item that getOfferId reads,
 * fills the texts, hides optional or overflowing parts and adjusts constraints for badged items.
 * updateSelection then switches the background, the check icon, the text colours and the scale
 * between the selected and unselected states. The scale change is either immediate or goes through
 * animateScaleTo.
 */
package com.daldano.presentation.new_onboarding.paywall_challenge

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.marginTop
import androidx.core.view.updateMarginsRelative
import com.engbright.R
import common.AnimationUtils
import common.ExperimentFlags
import common.RemoteConfig
import common.ScaleAnimationSpec
import common.SubscriptionButtonBinding

class SubscriptionButton(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private val binding = SubscriptionButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned only in setSubscription, so calling getOfferId before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionItem: SubscriptionItem
    private var isSelected = false
    private var scaleAnimator: Animator? = null

    /**
     * For popular items, i is set to UNSET and j to the badge id, and m is set to the name id. The
     * bottom margin becomes defaultMarginOneHalf, and the top margin is copied from this button's
     * own marginTop, not from the content's. Reassigning layoutParams afterwards applies the
     * edits.
     */
    private fun setMargins(isPopular: Boolean) {
        val contentLayoutParams = (binding.contentLayout.layoutParams as LayoutParams)
        val priceForMonthTextViewParams =
            (binding.priceForMonthTextView.layoutParams as LayoutParams)
        if (isPopular) {
            contentLayoutParams.i = LayoutParams.UNSET
            contentLayoutParams.j = binding.badgeTextView.id
            contentLayoutParams.updateMarginsRelative(
                contentLayoutParams.marginStart,
                marginTop,
                contentLayoutParams.marginEnd,
                resources.getDimensionPixelOffset(R.dimen.defaultMarginOneHalf)
            )
            priceForMonthTextViewParams.m = binding.nameTextView.id
        }
        binding.priceForMonthTextView.layoutParams = priceForMonthTextViewParams
        binding.contentLayout.layoutParams = contentLayoutParams
    }

    fun getOfferId() = subscriptionItem.offerId

    /**
     * end() jumps the previous animator to its final value, so the new range starts from the
     * current scaleX and two animations never overlap.
     */
    fun animateScaleTo(targetScale: Float) {
        scaleAnimator?.end()
        scaleAnimator = AnimationUtils.animate(
            spec = ScaleAnimationSpec(ScaleAnimationSpec.Range(scaleX, targetScale)),
            node = this,
            duration = 200,
            onCompleted = null
        )
        scaleAnimator?.start()
    }

    fun hidePriceForMonth() {
        binding.priceForMonthTextView.isVisible = false
    }

    fun isPriceForMonthVisible() = binding.priceForMonthTextView.isVisible

    fun updateSelection(isSelected: Boolean, withAnim: Boolean) {
        this.isSelected = isSelected
        val backgroundDrawable: Drawable?
        val textColor: Int
        val scale: Float
        if (isSelected) {
            textColor = ContextCompat.getColor(context, R.color.text_primary)
            scale = 1f
            backgroundDrawable =
                ContextCompat.getDrawable(context, R.drawable.background_subscription_button_selected)
        } else {
            scale = 0.95f
            // Example: an unselected card with both checks true gets text_secondary and the white
            // background at 0.95. If either check is false, it gets card_product_text_1 and the
            // default unselected background.
            if (ExperimentFlags.isOnboardingExperimentActive() && RemoteConfig.isWhiteOnboardingEnabled()) {
                textColor = ContextCompat.getColor(context, R.color.text_secondary)
                backgroundDrawable =
                    ContextCompat.getDrawable(context, R.drawable.background_subscription_button_not_selected_white_onborading)
            } else {
                textColor = ContextCompat.getColor(context, R.color.card_product_text_1)
                backgroundDrawable =
                    ContextCompat.getDrawable(context, R.drawable.background_subscription_button_not_selected)
            }
        }
        binding.backgroundView.background = backgroundDrawable
        binding.selectedImageView.isInvisible = !isSelected
        binding.nameTextView.setTextColor(textColor)
        binding.newPriceTextView.setTextColor(textColor)
        binding.priceForMonthTextView.setTextColor(textColor)
        // Without animation, scaleX and scaleY are both set at once, for example 1 when the card
        // is selected.
        if (withAnim) {
            animateScaleTo(scale)
        } else {
            this.scaleX = scale
            this.scaleY = scale
        }
    }

    fun setSubscription(subscriptionItem: SubscriptionItem) {
        this.subscriptionItem = subscriptionItem

        binding.salePriceTextView.text = subscriptionItem.oldPrice
        binding.newPriceTextView.text = subscriptionItem.newPrice
        binding.nameTextView.text = subscriptionItem.name
        binding.priceForMonthTextView.text = subscriptionItem.priceForMonth

        // hide price per month if it doesn't fit on one line
        binding.priceForMonthTextView.visibility = View.VISIBLE
        // The text is first made visible again, so a button that hid it for an earlier item
        // measures the new text. After layout, any line count other than 1, such as a two-line
        // wrap, sets it GONE.
        binding.priceForMonthTextView.doOnLayout {
            if (binding.priceForMonthTextView.lineCount != 1) {
                binding.priceForMonthTextView.visibility = View.GONE
            }
        }

        // hide old price if empty
        binding.salePriceTextView.isVisible = !subscriptionItem.oldPrice.isNullOrEmpty()
        // isInvisible keeps the badge's space, and blank text counts as no badge here. setMargins
        // below treats any non-null badgeText as popular.
        binding.badgeTextView.isInvisible = subscriptionItem.badgeText.isNullOrBlank()
        binding.badgeTextView.text = subscriptionItem.badgeText

        setMargins(isPopular = subscriptionItem.badgeText != null)
    }

    /**
     * Display strings for one offer. A null or empty oldPrice hides the sale price view.
     */
    data class SubscriptionItem(
        val offerId: Int,
        val name: String,
        val oldPrice: String?,
        val newPrice: String,
        val priceForMonth: String,
        val badgeText: String?
    )
}
