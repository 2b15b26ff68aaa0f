package app.core

import android.view.View

/** A row of the training tab's lists; [listener] is what a task's row reports its tap to (TaskItemDelegate). */
class RowHolder(view: View, @JvmField val listener: Any? = null) : ViewHolderBase(view)
