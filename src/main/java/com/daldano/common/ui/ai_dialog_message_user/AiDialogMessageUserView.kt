/*
 * Inflates a user message bubble into this ConstraintLayout and offers setters for its top text,
 * optional bottom text and optional icon, plus one icon click callback sent through
 * setOnSafeClickListener. The binding stays private and is set in init after the child is added,
 * so these methods are the only way to change the bubble.
 */
package com.daldano.common.ui.ai_dialog_message_user

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.core.ViewAiDialogMessageUserBinding
import app.core.setOnSafeClickListener
import com.engbright.R

class AiDialogMessageUserView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private val binding: ViewAiDialogMessageUserBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_ai_dialog_message_user, this, false)
        addView(view)
        binding = ViewAiDialogMessageUserBinding.bind(view)
    }

    fun setTopText(text: CharSequence) {
        binding.topText.text = text
    }

    fun setBottomText(text: CharSequence?) {
        with(binding) {
            bottomText.text = text
            // Null or blank text hides both the container and the label, for example an empty
            // string.
            bottomContainer.isVisible = !text.isNullOrBlank()
            bottomText.isVisible = !text.isNullOrBlank()
        }
    }

    fun setIcon(iconRes: Int) {
        with(binding) {
            // Id 0 stands for no icon and only hides the view.
            icon.isVisible = iconRes != 0
            if (iconRes != 0) {
                icon.setImageResource(iconRes)
            }
        }
    }

    fun setIconClickListener(action: () -> Unit) {
        binding.icon.setOnSafeClickListener { action() }
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
