/*
 * Builds and binds TaskView rows: createViewHolder makes the view and one click action that
 * branches on kind, bind turns the value into a LabelModel, and addRows drives both for a plain
 * column.
 */
package app.core

import android.content.res.Resources
import android.text.SpannableString
import android.view.ViewGroup
import com.daldano.common.ui.task.TaskView
import com.engbright.R

/**
 * A task's row (common/ui/task TaskView), by [kind]: 7 a day's or a topic's task (a ModelHolder:
 * its name, today's count of all and a mark once it is done or while it is locked; a tap runs
 * ActionInvoker2 case 11 with [listener]), 4 an extra task (TaskListItem; a tap goes to [listener],
 * a CapturedAction, while the task is clickable).
 */
class TaskItemDelegate(@JvmField val listener: Any, private val feedback: TouchFeedbackBinder?, val kind: Int) : BaseViewHolderAdapter(kind) {

    override fun createViewHolder(parent: ViewGroup): ViewHolderBase {
        val task = TaskView(parent.context, null)
        task.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = RowHolder(task, listener)
        feedback?.attach(task, TouchFeedbackStyle.DEFAULT)
        // The action reads holder.item when tapped, so after a rebind it acts on the holder's
        // current item, not the one first bound.
        task.setOnClickAction {
            if (kind == 7) {
                ActionInvoker2(11, holder).invoke()
            } else {
                val model = (holder.item as TaskListItem).taskModel
                // Taps on a task that is not clickable are ignored; for this kind the listener
                // must be a CapturedAction.
                if (model.isClickable) (listener as CapturedAction).invoke(model)
            }
        }
        return holder
    }

    override fun bind(holder: ViewHolderBase, value: Any) {
        val resources = holder.itemView.resources
        (holder.itemView as TaskView).bindTask(if (value is ModelHolder) taskLabel(resources, value) else {
            val model = (value as TaskListItem).taskModel
            // A null progress or maximum counts as 0, and a null secondary icon falls back to the
            // chevron icon.
            LabelModel(model.primaryLabel, count(resources, model.progress ?: 0, model.maxProgress ?: 0),
                null, model.secondaryIconRes ?: model.chevroneIconRes, R.drawable.bg_training_task, model.type, model.hasAnimation, model.isClickable)
        })
    }

    /** Adds one row a task of [tasks] to [column]. */
    fun addRows(column: ViewGroup, tasks: Iterable<*>) {
        // Each task gets a new holder and view, so repeated calls append rows.
        for (task in tasks) {
            val row = createViewHolder(column)
            row.accept(task)
            bind(row, task!!)
            column.addView(row.itemView)
        }
    }

    private fun taskLabel(resources: Resources, holder: ModelHolder): LabelModel {
        // Completion is checked before the lock, so a completed locked task shows the done mark;
        // e.g. completed 3 of total 3 while locked gives ic_training_done.
        val mark = if (holder.model.isCompleted()) R.drawable.ic_training_done else if (holder.model.isLocked) R.drawable.ic_training_task_lock else null
        return LabelModel(TaskMapper.buildTitle(resources, holder), count(resources, TaskMapper.progress(holder), TaskMapper.maxProgress(holder)),
            null, mark, R.drawable.bg_training_task, holder, false, true)
    }

    private fun count(resources: Resources, progress: Int, max: Int) =
        SpannableString(resources.getString(R.string.training_task_count, progress, max))
}
