/*
 * Shows a difficulty badge: a text view whose end-side icon reflects a level and whose background
 * tint follows the enabled state. The init block inflates and binds the layout, then applies the
 * default level, so an icon is shown before any caller sets one.
 */
package com.daldano.common.ui.difficulty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.core.TextOnlyBinding
import com.engbright.R

class DifficultyView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    /**
     * Writing this field directly does not update the icon; setDifficulty keeps the field and the
     * icon in step.
     */
    @JvmField
    var difficulty: Int = 1

    @JvmField
    val binding: TextOnlyBinding

    init {
        val contentView =
                LayoutInflater.from(context).inflate(R.layout.view_difficulty, this, false)
        addView(contentView)
        binding = TextOnlyBinding.bind(contentView)
        setDifficulty(difficulty)
    }

    fun setDifficulty(difficulty: Int) {
        this.difficulty = difficulty
        // Levels 1 and 2 get their own icons; any other value, including 0 or negatives, falls
        // through to the third.
        val icon =
                when (difficulty) {
                    1 -> R.drawable.ic_difficulty_1
                    2 -> R.drawable.ic_difficulty_2
                    else -> R.drawable.ic_difficulty_3
                }
        binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val backgroundColor = if (enabled) R.color.badge_bg else R.color.badge_bg_disabled
        binding.textView.backgroundTintList = context.getColorStateList(backgroundColor)
    }
}
