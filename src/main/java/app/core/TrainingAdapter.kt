package app.core

import android.text.SpannableString
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.daldano.common.ui.task.TaskView
import com.engbright.R

/**
 * The training tab's list (trainingItems): the day's tasks with today's count, the topics header
 * and one row a topic, each as a text row. Taps go to TrainingPresenter.handleEvent through
 * [onEvent]: a task's card starts it (TaskStartEvent; an extra task's row is its SessionTaskEvent), the header opens the topics (ConstantSentinels.first),
 * a topic opens its training (DirectionItemEvent).
 */
class TrainingAdapter(private val onEvent: (Any) -> Unit) : ListAdapter<Any, RecyclerView.ViewHolder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** A task's card (common/ui/task). */
    class TaskHolder(val task: TaskView) : RecyclerView.ViewHolder(task)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {
            val task = TaskView(parent.context, null)
            task.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return TaskHolder(task)
        }
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (viewType == 0) 24f else 16f)
        val padding = parent.resources.getDimensionPixelSize(R.dimen.defaultMarginOne)
        text.setPadding(padding, padding, padding, padding)
        return Holder(text)
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ProgressHeader -> 0
        is ModelHolder, is SessionTaskEvent -> 2
        else -> 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (viewHolder is TaskHolder) {
            // The task's name, today's count (done of all), and a mark once it is done or while it is locked.
            val task = (item as? SessionTaskEvent)?.task ?: item as ModelHolder
            val resources = viewHolder.task.resources
            val mark = if (task.model.isCompleted()) R.drawable.ic_training_done else if (task.model.isLocked) R.drawable.ic_training_task_lock else null
            viewHolder.task.bindTask(
                LabelModel(
                    SpannableString(TaskMapper.mapToText(resources, task)),
                    SpannableString(resources.getString(R.string.training_task_count, task.model.completed, task.model.total)),
                    null, mark, R.drawable.bg_training_task, task, false, true,
                )
            )
            viewHolder.task.setOnClickAction { onEvent(if (item is SessionTaskEvent) item else TaskStartEvent(task)) }
            return
        }
        val holder = viewHolder as Holder
        val resources = holder.text.resources
        when (item) {
            is String -> holder.text.text = item
            is ProgressHeader -> {
                holder.text.text = item.value
                holder.text.setOnClickListener { onEvent(ConstantSentinels.first) }
            }
            is DirectionItemData -> {
                holder.text.text = resources.getString(R.string.training_topic_words, item.title, item.total)
                holder.text.setOnClickListener { onEvent(DirectionItemEvent(item.id)) }
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem.javaClass == newItem.javaClass
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
