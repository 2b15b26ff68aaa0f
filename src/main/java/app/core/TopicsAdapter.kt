package app.core

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldano.common.ui.checkbox.CheckBoxView
import com.engbright.R

/**
 * The topics page's list: a "select all" row, then one check-box row (common/ui/checkbox) per
 * topic; a switched row goes to [onTopicChecked] with its new state and key ("select_all" or the
 * topic's id), and the switched row's position to [onClick].
 */
class TopicsAdapter(
    private val onTopicChecked: (state: Int, key: String) -> Unit,
    private val onClick: (position: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var topics: List<TopicModel> = emptyList()

    /** Every row shows the new topics ("select all" is on when all of them are). */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(topics: List<TopicModel>) {
        this.topics = topics
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (topics.isEmpty()) 0 else topics.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_survey_answer, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as CheckBoxView
        val (key, title, selected) = if (position == 0) {
            Triple("select_all", view.context.getString(R.string.select_all_topics), topics.all { it.isSelected })
        } else {
            topics[position - 1].let { Triple(it.id.toString(), it.translatedName ?: it.originalName ?: "", it.isSelected) }
        }
        view.setView(
            PracticeOptionModel(
                key, title, null,
                if (selected) R.color.text_primary else R.color.text_onboarding_1,
                null,
                if (selected) R.color.card_questionnaire_text_bg_active else R.color.card_questionnaire_text_bg,
                if (selected) 1 else 0,
            )
        )
        view.checkboxListener = { state ->
            onTopicChecked(state, key)
            onClick(holder.bindingAdapterPosition)
        }
    }
}
