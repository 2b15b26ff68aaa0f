/*
 * A message view that inflates its layout and then lets the host set a top text and configure two
 * optional icons, each with its own click callback. Both icon setters treat 0 as no icon and hide
 * the view; any other value shows the view with that drawable.
 */
package com.daldano.common.ui.ai_dialog_message_ai

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.engbright.R
import app.core.AiDialogMessageAiBinding
import app.core.setOnSafeClickListener

class AiDialogMessageAiView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    val binding: AiDialogMessageAiBinding

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_ai_dialog_message_ai, this, false)
        addView(view)
        binding = AiDialogMessageAiBinding.bind(view)
    }

    fun setIconOneClickListener(action: () -> Unit) {
        binding.iconOneImageView.setOnSafeClickListener { action.invoke() }
    }

    fun setIconTwoClickListener(action: () -> Unit) {
        binding.iconTwoImageView.setOnSafeClickListener { action.invoke() }
    }

    fun setTopText(text: CharSequence) {
        binding.topTextView.text = text
    }

    /**
     * Calling with no argument hides the icon. The transparent background tint is applied either
     * way, and a hidden icon keeps its previous image.
     */
    fun setIconOneVisibility(@DrawableRes iconRes: Int = DEFAULT_VALUE) = with(binding.iconOneImageView) {
        isVisible = iconRes != DEFAULT_VALUE
        supportBackgroundTintList =
            ColorStateList.valueOf(context.getColor(android.R.color.transparent))
        if (iconRes != DEFAULT_VALUE) {
            setImageResource(iconRes)
        }
    }

    /**
     * Follows the same rule as icon one, with a running animation stopped before the new image is
     * set.
     */
    fun setIconTwoVisibility(@DrawableRes iconRes: Int = DEFAULT_VALUE) = with(binding.iconTwoImageView) {
        isVisible = iconRes != DEFAULT_VALUE
        supportBackgroundTintList =
            ColorStateList.valueOf(context.getColor(android.R.color.transparent))
        // A running animation stops on every call, regardless of iconRes.
        if (isAnimating) {
            cancelAnimation()
        }
        if (iconRes != DEFAULT_VALUE) {
            setImageResource(iconRes)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
