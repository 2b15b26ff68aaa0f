/*
 * Draws one training day: the holder's column is cleared, given a title, then filled with one task
 * row per item through a shared row delegate.
 */
package app.core

import android.view.ViewGroup
import android.widget.LinearLayout
import com.engbright.R

/**
 * The training tab's day (TaskGroup): its title, then one row a task; a tap on a task reaches
 * [onTrainingEventClick] as a TaskStartEvent (ActionInvoker2 case 11, its rows' listener being
 * this delegate's; kind 23 is the topic training's).
 */
class TaskDelegate(@JvmField val onTrainingEventClick: (Any) -> Unit, feedback: TouchFeedbackBinder?) : BaseViewHolderAdapter(0) {
    /**
     * One row delegate serves every day this adapter binds; its kind 7 selects the day-task row.
     */
    private val rows = TaskItemDelegate(EventHandler(22, this), feedback, 7)

    override fun createViewHolder(parent: ViewGroup): ViewHolderBase = columnHolder(parent)

    override fun bind(holder: ViewHolderBase, value: Any) {
        val group = value as TaskGroup
        val day = holder.itemView as LinearLayout
        // Holders are reused, so the old title and rows are removed first; without this a rebind
        // would stack rows.
        day.removeAllViews()
        day.addView(textRow(day, 24f).apply { text = resources.getString(R.string.training_day, group.minCount) })
        rows.addRows(day, group.items)
    }
}
