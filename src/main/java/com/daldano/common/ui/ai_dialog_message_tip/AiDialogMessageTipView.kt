/*
 * Inflates a tip bubble layout as the only child of this ConstraintLayout and offers setters for
 * its top text, bottom text and icon, each hiding its part when given no content. The binding is
 * set in init right after the child is added, so every setter can be used as soon as the view
 * exists. Clicks on the whole bubble and on the icon go through setOnSafeClickListener to two
 * separate callbacks.
 */
package com.daldano.common.ui.ai_dialog_message_tip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.core.ViewAiDialogTipBinding
import app.core.setOnSafeClickListener
import com.engbright.R

class AiDialogMessageTipView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    val binding: ViewAiDialogTipBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_ai_dialog_tip, this, false)
        addView(view)
        binding = ViewAiDialogTipBinding.bind(view)
    }

    fun setTopText(text: CharSequence?) {
        with(binding) {
            topText.apply {
                this.text = text
                // Null or blank text hides the label, so "  " gives isVisible false.
                isVisible = !text.isNullOrBlank()
            }

            with(topContainer) {
                // Side padding is 14 dp in pixels (28 px at density 2.0), and top and bottom
                // padding come from a dimension resource. Both are applied on every call, whatever
                // the text.
                with((14 * resources.displayMetrics.density).toInt()) {
                    val verticalPadding = resources.getDimensionPixelSize(R.dimen.defaultMarginOneAndHalf)
                    setPaddingRelative(this, verticalPadding, this, verticalPadding)
                }
            }
        }
    }

    fun setBottomText(text: CharSequence?) {
        with(binding) {
            bottomText.text = text
            bottomContainer.isVisible = !text.isNullOrBlank()
            bottomText.isVisible = !text.isNullOrBlank()
        }
    }

    fun setIcon(iconRes: Int) {
        with(binding) {
            // Resource id 0 means no icon: the view is hidden, and the image it showed before
            // stays set.
            icon.isVisible = iconRes != 0
            if (iconRes != 0) {
                icon.setImageResource(iconRes)
            }
        }
    }

    fun setOnRequestTipClickListener(action: () -> Unit) {
        binding.root.setOnSafeClickListener { action() }
    }

    fun setOnRetryClickListener(action: () -> Unit) {
        binding.icon.setOnSafeClickListener { action() }
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
