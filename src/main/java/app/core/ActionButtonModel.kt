package app.core

import android.text.SpannableString
import androidx.annotation.DrawableRes

/**
 * An extra task's row: its title, today's progress of its maximum, and its done and lock icons.
 * Null icon resources mean that element is not shown.
 */
data class ActionButtonModel(
    val primaryLabel: SpannableString,
    val progress: Int?,
    @DrawableRes val secondaryIconRes: Int?,
    @DrawableRes val chevroneIconRes: Int?,
    val maxProgress: Int?,
    val type: ModelHolder,
    val hasAnimation: Boolean,
    val isClickable: Boolean
)
