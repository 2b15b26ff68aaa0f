/*
 * Shows a list of check-box rows that the caller replaces whole through submitItems. Each bind
 * wires the row's listener to both callbacks.
 */
package app.core

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldano.common.ui.checkbox.CheckBoxView
import com.engbright.R

/**
 * The topics page's list: a "select all" row, then one check-box row (common/ui/checkbox) per
 * topic, as SelectTopicsFragment.updateState builds them; a switched row goes to
 * [onTopicChecked] with its new state and key ("select_all" or the topic's id), and the switched
 * row's position to [onClick].
 */
class TopicsAdapter(
    private val onTopicChecked: (state: Int, key: String) -> Unit,
    private val onClick: (position: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<CheckBoxModelWrapper> = emptyList()

    /** Every row shows the new items. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<CheckBoxModelWrapper>) {
        this.items = items
        // There is no diff of the old and new items, so every visible row is rebound and no item
        // animations run.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_survey_answer, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as CheckBoxView
        val model = items[position].model
        view.setView(model)
        // The listener is replaced on every bind, so a recycled row never reports the model it
        // showed before.
        view.checkboxListener = { state ->
            onTopicChecked(state, model.id)
            onClick(holder.bindingAdapterPosition)
        }
    }
}
