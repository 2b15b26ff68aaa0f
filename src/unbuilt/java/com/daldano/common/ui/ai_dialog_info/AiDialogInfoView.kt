/*
 * Shows one TextModel. After inflating its layout, setView copies the model's text, image resource
 * and difficulty into the child views, replacing whatever an earlier call set. Unlike the other
 * views, the constructor needs a non-null AttributeSet.
 */
package com.daldano.common.ui.ai_dialog_info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.engbright.R
import app.core.AiDialogInfoBinding2
import app.core.TextModel

class AiDialogInfoView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding: AiDialogInfoBinding2

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_ai_dialog_info, this, false)
        addView(view)
        binding = AiDialogInfoBinding2.bind(view)
    }

    fun setView(model: TextModel) {
        binding.textView.text = model.text
        binding.imageView.setImageResource(model.imageRes)
        binding.difficultyView.setDifficulty(model.difficulty)
    }
}
