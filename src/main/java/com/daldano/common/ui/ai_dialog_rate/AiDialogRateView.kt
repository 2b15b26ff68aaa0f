/*
 * Shows a text and a like and a dislike button, and restyles each button as selected or
 * unselected. Both buttons start unselected from init. Clicks go to one callback that gets true
 * for like and false for dislike, and passing null removes both click listeners. Nothing here
 * links clicks to selection or to isRated, so callers must call setLikeSelected and
 * setDislikeSelected themselves.
 */
package com.daldano.common.ui.ai_dialog_rate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ViewRateAiDialogBinding
import app.core.setOnSafeClickListener
import com.engbright.R

class AiDialogRateView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    val binding: ViewRateAiDialogBinding
    var isRated: Boolean = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_rate_ai_dialog, this, false)
        addView(view)
        binding = ViewRateAiDialogBinding.bind(view)
        // Runs after binding is assigned, since both setters read it.
        setLikeSelected(false)
        setDislikeSelected(false)
    }

    fun setText(text: String) {
        binding.text.text = text
    }

    fun setOnRateClicked(action: ((isLiked: Boolean) -> Unit)?) {
        if (action == null) {
            // A null action leaves both buttons with no click listener.
            binding.like.setOnClickListener(null)
            binding.dislike.setOnClickListener(null)
        } else {
            // Like passes true and dislike false, so the same action can tell the two buttons
            // apart.
            binding.like.setOnSafeClickListener { action(true) }
            binding.dislike.setOnSafeClickListener { action(false) }
        }
    }

    fun setLikeSelected(
        isSelected: Boolean
    ) {
        binding.like.apply {
            // When selected the button gets a white rounded background, a success stroke and a
            // success icon tint. When not selected it gets a stroked rounded background with
            // secondary stroke and icon colors.
            val background =
                if (isSelected) R.drawable.background_rectangle_corners_16_white else R.drawable.rectangle_rounded_stroke_16_1
            // Changing the background resets the padding, so it is restored afterwards
            val start = paddingStart
            val end = paddingEnd
            val top = paddingTop
            val bottom = paddingBottom
            setBackgroundResource(background)
            setPaddingRelative(start, top, end, bottom)
            strokeColor = context.getColorStateList(if (isSelected) R.color.background_success else R.color.chat_stroke_2)
            iconTint = context.getColorStateList(if (isSelected) R.color.icon_success else R.color.icon_secondary)
        }
    }

    fun setDislikeSelected(
        isSelected: Boolean
    ) {
        binding.dislike.apply {
            val background =
                if (isSelected) R.drawable.background_rectangle_corners_16_white else R.drawable.rectangle_rounded_stroke_16_1
            // Changing the background resets the padding, so it is restored afterwards
            val start = paddingStart
            val end = paddingEnd
            val top = paddingTop
            val bottom = paddingBottom
            setBackgroundResource(background)
            setPaddingRelative(start, top, end, bottom)
            // Same as like, but the selected state uses an attention stroke and a danger icon
            // tint.
            strokeColor = context.getColorStateList(if (isSelected) R.color.background_attention else R.color.chat_stroke_2)
            iconTint = context.getColorStateList(if (isSelected) R.color.icon_danger else R.color.icon_secondary)
        }
    }

}
