/*
 * Resolves an AI dialog's display title by resource name at run time and gives every card the same
 * image.
 */
package app.core

import android.content.Context
import com.engbright.R

/**
 * The title an AI dialog's id names: the string resource ai_dialog_ID, or the id itself; and the
 * picture of its card.
 */
object TextFormatter {
    @JvmStatic
    fun format(context: Context, key: String): String {
        // getIdentifier returns 0 when no string has that name, so key "cafe" shows the text of
        // ai_dialog_cafe if it is defined, else "cafe" itself.
        val id = context.resources.getIdentifier("ai_dialog_$key", "string", context.packageName)
        return if (id != 0) context.getString(id) else key
    }

    /** The picture of an AI dialog's card; every dialog shows the one placeholder picture. */
    @JvmStatic
    fun width(key: String): Int = R.drawable.image_ai_dialog
}
