/*
 * Models a collapsible task-list section made of a styled title, an open flag and its items. Two
 * sections are equal when all three parts are equal.
 */
package app.core

import android.text.Spannable
import android.text.SpannableString

class TaskListSection(
    title: SpannableString,
    val isOpened: Boolean,
    val items: ArrayList<*>
) {
    val title: Spannable = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskListSection) return false
        // Title comparison relies on the Spannable's own equals, and item comparison on
        // ArrayList's element-wise equals.
        return title == other.title && isOpened == other.isOpened && items == other.items
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + isOpened.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "Model(title=$title, isOpened=$isOpened, items=$items)"
    }
}
