/*
 * Shows the progress tab as one RecyclerView list of mixed items. Section headers, subsection
 * headers and the regularity line are plain TextViews built in code; the word counts use an
 * inflated three-row layout. getItemViewType maps each item to a view type: 0 for a section
 * header, 2 for the word counts and 1 for everything else. onCreateViewHolder builds the view and
 * wires the row clicks once per holder, and onBindViewHolder fills in the text, the counts and the
 * click state.
 */
package app.core

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.daldano.presentation.progress.word_list.WordListType
import com.engbright.R

/** Items of the progress tab's list (StatsItem is the "my words" row). */
abstract class StatsBase

data class SectionHeader(val title: String) : StatsBase()

data class SubsectionHeader(val title: String) : StatsBase()

/**
 * The three numbers fill the progress_streak string in this order.
 */
data class RegularityItem(val streakDays: Int, val bestStreakDays: Int, val weekActivity: Int) : StatsBase()

/**
 * The progress tab's list: headers and the regularity row as text rows, the word counts as the
 * three word list rows. A tap on a word list row opens that list through [onWordListClick];
 * [onRegularityClick] is the regularity row's tap.
 */
class ProgressAdapter(
    private val onWordListClick: (WordListType) -> Any?,
    private val onRegularityClick: () -> Unit,
) : ListAdapter<StatsBase, ProgressAdapter.Holder>(Diff) {

    /**
     * One holder type serves both layouts. For type 2 the view is the word-count layout's root;
     * otherwise it is the TextView itself. text is therefore only valid on the plain rows.
     */
    class Holder(val view: View) : RecyclerView.ViewHolder(view) {
        val text get() = view as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        if (viewType == 2) {
            // The word lists' rows (WordsListAdapter case 2): a tap on a row opens its list
            // (WordListClickListener 0, 1 and 2: known, repeating, difficult).
            val rows = ProgressRowsBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_progress_my_words, parent, false))
            rows.knownWordsRowView.setOnClickListener(WordListClickListener(onWordListClick, 0))
            rows.repeatingWordsRowView.setOnClickListener(WordListClickListener(onWordListClick, 1))
            rows.difficultWordsRowView.setOnClickListener(WordListClickListener(onWordListClick, 2))
            return Holder(rows.root)
        }
        // Every other type is a bare TextView sized in code: 24sp for a section header (type 0)
        // and 16sp otherwise.
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (viewType == 0) 24f else 16f)
        return Holder(text)
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SectionHeader -> 0
        is StatsItem -> 2
        else -> 1
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        if (item is StatsItem) {
            // bind finds the rows again inside the holder's existing view, which
            // onCreateViewHolder inflated from the same layout.
            val rows = ProgressRowsBinding.bind(holder.view)
            rows.knownWordsRowView.setRowValue(item.knownWords)
            rows.repeatingWordsRowView.setRowValue(item.repeatingWords)
            rows.difficultWordsRowView.setRowValue(item.difficultWords)
            // A row with a count of zero is not clickable, so its listener never fires for an
            // empty list.
            rows.knownWordsRowView.isClickable = item.knownWords != 0
            rows.repeatingWordsRowView.isClickable = item.repeatingWords != 0
            rows.difficultWordsRowView.isClickable = item.difficultWords != 0
            return
        }
        val resources = holder.text.resources
        // Text holders are recycled between items, so the listener is cleared first and only a
        // regularity item sets it again. Without this, a header could keep the tap of an earlier
        // regularity row.
        holder.text.setOnClickListener(null)
        // Any other StatsBase subclass shows as empty text.
        holder.text.text = when (item) {
            is SectionHeader -> item.title
            is SubsectionHeader -> item.title
            is RegularityItem -> {
                holder.text.setOnClickListener { onRegularityClick() }
                resources.getString(R.string.progress_streak, item.streakDays, item.bestStreakDays, item.weekActivity)
            }
            else -> ""
        }
    }

    private object Diff : DiffUtil.ItemCallback<StatsBase>() {
        /**
         * Items count as the same whenever their classes match. Two section headers with different
         * titles are therefore matched as one item whose contents changed, not as a removal and an
         * insert.
         */
        override fun areItemsTheSame(oldItem: StatsBase, newItem: StatsBase) = oldItem.javaClass == newItem.javaClass
        /**
         * Data class equality compares every field, so a changed title or streak number makes the
         * row bind again.
         */
        override fun areContentsTheSame(oldItem: StatsBase, newItem: StatsBase) = oldItem == newItem
    }
}
