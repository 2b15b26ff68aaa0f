package app.core

import android.content.Context

/** The title an AI dialog's id names: the string resource ai_dialog_ID, or the id itself. */
object TextFormatter {
    @JvmStatic
    fun format(context: Context, key: String): String {
        val id = context.resources.getIdentifier("ai_dialog_$key", "string", context.packageName)
        return if (id != 0) context.getString(id) else key
    }
}
