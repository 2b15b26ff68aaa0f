/*
 * Groups a dialog's optional styled title, subtitle, message and animation path.
 */
package app.core

import android.text.Spannable

data class DialogTextModel(
    val title: Spannable?,
    val subtitle: String,
    val message: String,
    val animPath: String
)
