/*
 * Builds the parts of the choose-words screen: topic pages in a ViewPager2, each a vertical list
 * with a title row and then its words, plus a second list of the words chosen so far. Taps in
 * either list and the pager's events leave through lambdas and TopicPageCallback. The presenter
 * keeps the choice state, and the adapters only draw what they are given. CardPageTransformer
 * shifts the pages sideways, and WordsChosenEvent reports how many words were chosen.
 */
package app.core

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.engbright.R

/** One page of choose words: a topic (id -1: the recommended words, [title] null) and its words to choose from. */
data class TopicPage(@JvmField val id: Long, @JvmField val title: String?, @JvmField val words: List<WordModel>)

/** Choose words' words chosen: [count] of them. */
class WordsChosenEvent(private val count: Int) : AnalyticsEvent(AnalyticsEvent2.ContentWordsChosen) {
    /**
     * Sent as one parameter: 12 chosen words gives {num_words=12}.
     */
    override fun getParams(): Map<*, *> = mapOf("num_words" to count)
}

/** The pager's change of page, its scrolling and the start of a drag, as choose words hands them to its presenter. */
class TopicPageCallback(
    private val onPageChange: (Int) -> Unit,
    private val onPageScrolled: () -> Unit,
    private val onPageBeginDragging: () -> Unit,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) = onPageChange(position)

    /**
     * This fires on every frame of a scroll, so onPageScrolled runs many times per swipe; the
     * offsets are dropped.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = onPageScrolled()

    override fun onPageScrollStateChanged(state: Int) {
        // Only the start of a drag is passed on; the settling and idle states are ignored.
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) onPageBeginDragging()
    }
}

/** Choose words' view: its fragment. */
interface ChooseWordsView : MvpView

/** Choose words' pages as cards: each page is drawn [offset] px towards the current one, so the neighbours show at the edges. */
class CardPageTransformer(private val kind: Int, private val offset: Float) : ViewPager2.PageTransformer {
    /**
     * position is 0 for the current page, -1 for the left neighbour and 1 for the right. With
     * offset 40 the left page moves 40 px right and the right page 40 px left, so their edges come
     * into view.
     */
    override fun transformPage(page: View, position: Float) {
        page.translationX = -offset * position
    }
}

/** A text row of choose words' lists. */
class WordRowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

/**
 * A full-width row padded with defaultMarginOne on every side; the size is in sp, so it follows
 * the user's font scale.
 */
private fun wordRow(parent: ViewGroup, sizeSp: Float): TextView {
    val text = TextView(parent.context)
    text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    val padding = parent.resources.getDimensionPixelSize(R.dimen.defaultMarginOne)
    text.setPadding(padding, padding, padding, padding)
    return text
}

/** A topic page of the pager: its title, then its words ("word – translation"); a tap on a word goes to [onWordClick]. */
class TopicPageViewHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

/**
 * Pages are matched by id, so a page that keeps its id but gets new words is rebound in place
 * rather than replaced.
 */
class TopicPagerAdapter(private val onWordClick: (WordModel) -> Unit) : ListAdapter<TopicPage, TopicPageViewHolder>(PageDiff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicPageViewHolder {
        val list = RecyclerView(parent.context)
        // ViewPager2 needs its pages to fill the pager, hence MATCH_PARENT in both directions.
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        list.layoutManager = LinearLayoutManager(parent.context)
        return TopicPageViewHolder(list)
    }

    override fun onBindViewHolder(holder: TopicPageViewHolder, position: Int) {
        val page = getItem(position)
        // A null title marks the recommended page, which shows the Recommend string instead.
        val title = page.title ?: holder.list.resources.getString(R.string.Recommend)
        // A new inner adapter is set on every bind, so a recycled page drops its old rows and
        // builds rows for the new words.
        holder.list.adapter = object : RecyclerView.Adapter<WordRowHolder>() {
            // One extra row for the title: 5 words give 6 rows, with row 0 the title and rows 1 to
            // 5 the words.
            override fun getItemCount() = page.words.size + 1
            // View type 0, the title, gets 24 sp text; word rows get 16 sp.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WordRowHolder(wordRow(parent, if (viewType == 0) 24f else 16f))
            override fun getItemViewType(position: Int) = if (position == 0) 0 else 1
            override fun onBindViewHolder(row: WordRowHolder, position: Int) {
                if (position == 0) {
                    row.text.text = title
                    // The title row gets no click listener; a title holder is never reused for a
                    // word because the view types differ, so no old listener lingers on it.
                    return
                }
                // position - 1 skips the title row: row 1 shows words[0].
                val word = page.words[position - 1]
                row.text.text = row.text.resources.getString(R.string.choose_words_word, word.writing, word.translation)
                row.text.setOnClickListener { onWordClick(word) }
            }
        }
    }

    private object PageDiff : DiffUtil.ItemCallback<TopicPage>() {
        override fun areItemsTheSame(oldItem: TopicPage, newItem: TopicPage) = oldItem.id == newItem.id
        /**
         * Data class equality compares id, title and the whole word list, so any changed word
         * rebinds the page.
         */
        override fun areContentsTheSame(oldItem: TopicPage, newItem: TopicPage) = oldItem == newItem
    }
}

/** The words chosen so far; a tap on one goes to [onWordClick] (it is no longer chosen). */
class ChosenWordsAdapter(private val onWordClick: (WordModel) -> Unit) : ListAdapter<WordModel, WordRowHolder>(WordDiff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WordRowHolder(wordRow(parent, 16f))

    override fun onBindViewHolder(holder: WordRowHolder, position: Int) {
        val word = getItem(position)
        holder.text.text = word.writing
        // The listener is set again on every bind, so a recycled row reports the word it shows
        // now.
        holder.text.setOnClickListener { onWordClick(word) }
    }

    private object WordDiff : DiffUtil.ItemCallback<WordModel>() {
        /**
         * Words are matched by id; their contents are compared with WordModel's equals.
         */
        override fun areItemsTheSame(oldItem: WordModel, newItem: WordModel) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: WordModel, newItem: WordModel) = oldItem == newItem
    }
}
