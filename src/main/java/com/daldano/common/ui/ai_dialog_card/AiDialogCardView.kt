/*
 * Shows one level as a card, with its name, its difficulty, an image, a lock mark and a completed
 * mark, styled by whether the level is locked or completed. setView must be called for each model,
 * since the constructor only inflates the layout.
 */
package com.daldano.common.ui.ai_dialog_card

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.core.ItemViewBinding
import app.core.LevelModel
import com.engbright.R

class AiDialogCardView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: ItemViewBinding

    init {
        // The card is inflated without being attached, then added as the single child of this
        // ConstraintLayout.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_ai_dialog_card, this, false)

        addView(view)
        binding = ItemViewBinding.bind(view)
    }

    fun setView(model: LevelModel) {

        val name = model.name
        val isCompleted = model.isCompleted

        binding.titleTextView.text = name
        binding.difficultyView.apply {
            setDifficulty(model.difficulty)
            isEnabled = !model.isLocked
        }
        binding.imageView.apply {
            setImageResource(model.imageRes)
            binding.lockImageView.visibility = if (model.isLocked) VISIBLE else GONE
            // A saturation of 0 grays the image out; together with an alpha of 0.4, this marks the
            // level as locked.
            colorFilter = ColorMatrixColorFilter(ColorMatrix()
                .apply { setSaturation(if (model.isLocked) 0f else 1f) })
            alpha = if (model.isLocked) 0.4f else 1f
        }
        binding.completedImageView.isVisible = isCompleted

        // A locked state wins over a completed one: a locked, completed level gets the locked
        // background but still shows the completed mark.
        binding.rootView.setBackgroundResource(
            when {
                model.isLocked -> R.drawable.background_ai_dialog_card_locked
                isCompleted -> R.drawable.background_ai_dialog_card_completed
                else -> R.drawable.background_ai_dialog_card_not_completed
            }
        )
    }
}
