package app.core

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.engbright.R

/**
 * The training tab's list (trainingItems): the day's tasks with today's count, the topics header
 * and one row a topic, each as a text row. Taps go to TrainingPresenter.handleEvent through
 * [onEvent]: a task starts (TaskStartEvent), the header opens the topics (ConstantSentinels.first),
 * a topic opens its training (DirectionItemEvent).
 */
class TrainingAdapter(private val onEvent: (Any) -> Unit) : ListAdapter<Any, TrainingAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (viewType == 0) 24f else 16f)
        val padding = parent.resources.getDimensionPixelSize(R.dimen.defaultMarginOne)
        text.setPadding(padding, padding, padding, padding)
        return Holder(text)
    }

    override fun getItemViewType(position: Int): Int = if (getItem(position) is ProgressHeader) 0 else 1

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val resources = holder.text.resources
        when (val item = getItem(position)) {
            is ModelHolder -> {
                val title = when (item) {
                    is FallbackSource -> R.string.learn_new_words
                    is TaskItemA -> R.string.repeat_words
                    is TaskItemD -> R.string.training_task_fast_brain
                    else -> R.string.i_want_to_learn_difficult_words
                }
                holder.text.text = resources.getString(R.string.training_task_count, resources.getString(title), item.model.completed, item.model.total)
                holder.text.setOnClickListener { onEvent(TaskStartEvent(item)) }
            }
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
