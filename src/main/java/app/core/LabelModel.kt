/*
 * Immutable label row: two optional spannable texts, optional icon and background resource ids, a
 * type holder, and animation and click flags.
 */
package app.core

import android.text.Spannable

data class LabelModel(
    val primaryLabel: Spannable?,
    val secondaryLabel: Spannable?,
    val primaryIconRes: Int?,
    val secondaryIconRes: Int?,
    val backgroundRes: Int?,
    val type: ModelHolder?,
    val hasAnimation: Boolean,
    val isClickable: Boolean
) {
    /**
     * The text names the class Model; equals and hashCode stay the generated ones over all eight
     * properties.
     */
    override fun toString(): String =
        "Model(primaryLabel=$primaryLabel, secondaryLabel=$secondaryLabel, primaryIconRes=$primaryIconRes, " +
            "secondaryIconRes=$secondaryIconRes, backgroundRes=$backgroundRes, type=$type, " +
            "hasAnimation=$hasAnimation, isClickable=$isClickable)"
}
