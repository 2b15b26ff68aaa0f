package app.core

import android.text.SpannableString
import androidx.annotation.DrawableRes

/**
 * Null icon or background resources mean that element is not shown.
 */
data class ActionButtonModel(
    val primaryLabel: SpannableString,
    @DrawableRes val primaryIconRes: Int?,
    @DrawableRes val secondaryIconRes: Int?,
    @DrawableRes val chevroneIconRes: Int?,
    @DrawableRes val backgroundRes: Int?,
    val type: ButtonType,
    val hasAnimation: Boolean,
    val isClickable: Boolean
)
