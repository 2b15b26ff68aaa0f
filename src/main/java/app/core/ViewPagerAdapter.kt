/*
 * Shows onboarding rows of three kinds in one ListAdapter: titles, check-box answers and review
 * pages. getItemViewType picks a layout per row type, onBindViewHolder fills the inflated root
 * from the item, and Diff matches rows by key so submitted lists update only rows whose key or
 * contents changed. Answer taps reach the AnswerClickListener given at construction, which by
 * default ignores them.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.daldano.common.ui.checkbox.CheckBoxView
import com.daldano.common.ui.text.TextView
import com.engbright.R

/** A row of an onboarding list. */
interface ListeningModel

/** The title row of a survey page. */
data class TitleItem(val id: String, val model: TextViewModel) : ListeningModel

/** An answer row of a single-choice question. */
data class OptionItem(val id: String, val model: PracticeOptionModel) : ListeningModel

/** A page of the fifth split page's reviews. */
data class ReviewItem(val id: String, val text: String) : ListeningModel

/** A tap on an answer row: the answer's id. */
fun interface AnswerClickListener {
    fun onAnswerClicked(answerId: String)
}

/**
 * The onboarding's lists: a survey page's title row (common/ui/text) and one check-box row
 * (common/ui/checkbox) per answer, a tap on an answer going to [listener]; the fifth split page's
 * review pages.
 */
class ViewPagerAdapter(private val listener: AnswerClickListener = AnswerClickListener { }) : ListAdapter<ListeningModel, RecyclerView.ViewHolder>(Diff) {

    // Type 1 is the fallback: OptionItem and every row that is neither a title nor a review.
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is TitleItem -> 0
        is ReviewItem -> 2
        else -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            0 -> R.layout.item_survey_title
            2 -> R.layout.item_split_review
            else -> R.layout.item_survey_answer
        }
        // Holders carry no fields; binding reads the views straight from itemView.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TitleItem -> (holder.itemView as TextView).setView(item.model)
            is ReviewItem -> holder.itemView.findViewById<android.widget.TextView>(R.id.reviewText)!!.text = item.text
            else -> {
                // A row that is not an OptionItem must be a CheckBoxModelWrapper; any other
                // ListeningModel fails this cast.
                val model = if (item is OptionItem) item.model else (item as CheckBoxModelWrapper).model
                val view = holder.itemView as CheckBoxView
                view.setView(model)
                // Set on every bind, so a recycled row reports the id of the answer it now shows,
                // not the one it showed before.
                view.checkboxListener = { listener.onAnswerClicked(model.id) }
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<ListeningModel>() {
        /**
         * Rows are the same when their keys match; for example, an OptionItem whose model id
         * changes counts as one removed row and one new row.
         */
        override fun areItemsTheSame(oldItem: ListeningModel, newItem: ListeningModel) = key(oldItem) == key(newItem)
        /**
         * Contents compare by data class equality, so any changed field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: ListeningModel, newItem: ListeningModel) = oldItem == newItem

        private fun key(item: ListeningModel) = when (item) {
            is TitleItem -> item.id
            is ReviewItem -> item.id
            is OptionItem -> item.model.id
            else -> (item as CheckBoxModelWrapper).model.id
        }
    }
}
