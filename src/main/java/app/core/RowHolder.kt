/*
 * RowHolder is a plain holder whose listener defaults to null for rows that report no taps.
 * columnHolder builds an empty vertical LinearLayout that spans the parent's width and wraps its
 * height, then wraps it in a RowHolder without a listener.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** A row of the training tab's lists; [listener] is what a task's row reports its tap to (TaskItemDelegate). */
class RowHolder(view: View, @JvmField val listener: Any? = null) : ViewHolderBase(view)

/** A row of the training tab that stacks its own rows (a day's tasks, the extra tasks). */
fun columnHolder(parent: ViewGroup): ViewHolderBase {
    /**
     * Created from the parent's context but not added to the parent; the RecyclerView attaches the
     * holder's view itself.
     */
    val column = LinearLayout(parent.context)
    column.orientation = LinearLayout.VERTICAL
    column.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return RowHolder(column)
}
