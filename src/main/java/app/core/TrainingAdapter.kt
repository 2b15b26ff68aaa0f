package app.core

import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.daldano.common.ui.task.TaskView
import com.engbright.R

/**
 * The training tab's list, as SwitchFunction0 case 19 makes it from TrainingState: the day with its
 * tasks (TaskGroup), the access left and the expired / last-day banners, the extra tasks that open
 * and close (TaskSectionItem), the topics header, one row a topic, how many more topics there are
 * and the footer. Taps go to TrainingPresenter.handleEvent through [onEvent]: a day's task starts it
 * (TaskStartEvent), the extra tasks' title opens or closes them (ItemEvent) and an extra task starts
 * it (SessionTaskEvent), the header opens the topics (ConstantSentinels.first), a topic opens its
 * training (DirectionItemEvent), the expired banner (ConstantSentinels.third) and the last-day
 * banner (DefaultInstance2) open the paywall. A list of tasks alone (a topic's, TopicTrainingFragment)
 * shows one task a row.
 */
class TrainingAdapter(private val onEvent: (Any) -> Unit) : ListAdapter<Any, RecyclerView.ViewHolder>(Diff) {

    /** A row of text, or of views built again on each bind (the day's tasks, the extra tasks). */
    class Holder(val row: View) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row: View = if (viewType == TASK) TaskView(parent.context, null)
        else if (viewType == TASKS) LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        else if (viewType == TOPIC) LinearLayout(parent.context).apply {
            addView(ImageView(context), LinearLayout.LayoutParams(parent.resources.getDimensionPixelSize(R.dimen.defaultMarginDouble) * 2, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(text(parent, 16f))
        }
        else text(parent, if (viewType == HEADER) 24f else 16f)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(row)
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ModelHolder -> TASK
        is TaskGroup, is TaskSectionItem -> TASKS
        is ProgressHeader -> HEADER
        is DirectionItemData -> TOPIC
        else -> TEXT
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val row = (viewHolder as Holder).row
        val resources = row.resources
        row.setOnClickListener(null)
        when (val item = getItem(position)) {
            is ModelHolder -> {
                (row as TaskView).bindTask(taskLabel(resources, item))
                row.setOnClickAction { onEvent(TaskStartEvent(item)) }
            }
            is TaskGroup -> {
                val tasks = row as LinearLayout
                tasks.removeAllViews()
                tasks.addView(text(tasks, 24f).apply { text = resources.getString(R.string.training_day, item.minCount) })
                for (task in item.items) {
                    val holder = task as ModelHolder
                    tasks.addView(task(tasks, taskLabel(resources, holder)) { onEvent(TaskStartEvent(holder)) })
                }
            }
            is TaskSectionItem -> {
                val section = row as LinearLayout
                section.removeAllViews()
                val title = text(section, 24f).apply { text = item.section.title }
                title.setOnClickListener { onEvent(ItemEvent(!item.section.isOpened)) }
                section.addView(title)
                if (item.section.isOpened) {
                    for (task in item.section.items) {
                        val model = (task as TaskListItem).taskModel
                        section.addView(task(section, LabelModel(model.primaryLabel, count(resources, model.progress ?: 0, model.maxProgress ?: 0),
                            null, model.secondaryIconRes ?: model.chevroneIconRes, R.drawable.bg_training_task, model.type, model.hasAnimation, model.isClickable)) {
                            if (model.isClickable) onEvent(SessionTaskEvent(model.type))
                        })
                    }
                }
            }
            is DaysLeftItem -> (row as TextView).text = item.label
            is ExpiredItem, is LastDayItem -> {
                (row as TextView).text = resources.getString(R.string.settings_premium_banner)
                row.setOnClickListener { onEvent(if (item is ExpiredItem) ConstantSentinels.third else DefaultInstance2.INSTANCE) }
            }
            is ProgressHeader -> {
                (row as TextView).text = item.value
                row.setOnClickListener { onEvent(ConstantSentinels.first) }
            }
            is DirectionItemData -> {
                val topic = row as LinearLayout
                (topic.getChildAt(0) as ImageView).setImageDrawable(item.icon)
                (topic.getChildAt(1) as TextView).text = resources.getString(R.string.training_topic_words, item.title, item.learned, item.total)
                row.setOnClickListener { onEvent(DirectionItemEvent(item.id)) }
            }
            is FlaggedValue -> (row as TextView).text = if (item.enabled) resources.getString(R.string.training_more_topics, item.limit) else ""
            else -> (row as TextView).text = ""
        }
    }

    private fun text(parent: ViewGroup, size: Float): TextView {
        val text = TextView(parent.context)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        val padding = parent.resources.getDimensionPixelSize(R.dimen.defaultMarginOne)
        text.setPadding(padding, padding, padding, padding)
        return text
    }

    /** A task's card (common/ui/task) that [onClick] answers. */
    private fun task(parent: ViewGroup, model: LabelModel, onClick: () -> Unit): TaskView {
        val task = TaskView(parent.context, null)
        task.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        task.bindTask(model)
        task.setOnClickAction(onClick)
        return task
    }

    /** A day's task: its name, today's count (done of all), and a mark once it is done or while it is locked. */
    private fun taskLabel(resources: android.content.res.Resources, holder: ModelHolder): LabelModel {
        val mark = if (holder.model.isCompleted()) R.drawable.ic_training_done else if (holder.model.isLocked) R.drawable.ic_training_task_lock else null
        return LabelModel(TaskMapper.buildTitle(resources, holder), count(resources, TaskMapper.progress(holder), TaskMapper.maxProgress(holder)),
            null, mark, R.drawable.bg_training_task, holder, false, true)
    }

    private fun count(resources: android.content.res.Resources, progress: Int, max: Int) =
        SpannableString(resources.getString(R.string.training_task_count, progress, max))

    private object Diff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem.javaClass == newItem.javaClass
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    private companion object {
        const val TEXT = 0
        const val HEADER = 1
        const val TASKS = 2
        const val TOPIC = 3
        const val TASK = 4
    }
}
