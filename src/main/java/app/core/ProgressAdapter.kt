package app.core

import android.util.TypedValue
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

data class RegularityItem(val streakDays: Int, val bestStreakDays: Int, val weekActivity: Int) : StatsBase()

/**
 * The progress tab's list: headers, the word counts and the regularity row, each as a text row.
 * A tap on a word count opens its word list through [onWordListClick]; [onRegularityClick] is the
 * regularity row's tap.
 */
class ProgressAdapter(
    private val onWordListClick: (WordListType) -> Unit,
    private val onRegularityClick: () -> Unit,
) : ListAdapter<StatsBase, ProgressAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (viewType == 0) 24f else 16f)
        return Holder(text)
    }

    override fun getItemViewType(position: Int): Int = if (getItem(position) is SectionHeader) 0 else 1

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val resources = holder.text.resources
        holder.text.setOnClickListener(null)
        holder.text.text = when (val item = getItem(position)) {
            is SectionHeader -> item.title
            is SubsectionHeader -> item.title
            is StatsItem -> {
                holder.text.setOnClickListener { onWordListClick(WordListType.KNOWN) }
                listOf(
                    resources.getString(R.string.progress_known_words, item.knownWords),
                    resources.getString(R.string.progress_repeating_words, item.repeatingWords),
                    resources.getString(R.string.progress_new_words, item.difficultWords),
                ).joinToString("\n")
            }
            is RegularityItem -> {
                holder.text.setOnClickListener { onRegularityClick() }
                resources.getString(R.string.progress_streak, item.streakDays, item.bestStreakDays, item.weekActivity)
            }
            else -> ""
        }
    }

    private object Diff : DiffUtil.ItemCallback<StatsBase>() {
        override fun areItemsTheSame(oldItem: StatsBase, newItem: StatsBase) = oldItem.javaClass == newItem.javaClass
        override fun areContentsTheSame(oldItem: StatsBase, newItem: StatsBase) = oldItem == newItem
    }
}
