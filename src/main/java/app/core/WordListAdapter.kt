/*
 * Shows one word list in a RecyclerView and turns taps on a row or its sound icon into calls with
 * the tapped word's id.
 */
package app.core

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.engbright.R

/**
 * The words of one list: the word and its translation; a tap on the row opens the word's card
 * ([onWordClick], ReceiverCallback case 5), on its sound icon plays it ([onSpeakClick], case 4).
 */
class WordListAdapter(
    private val onSpeakClick: (Long) -> Any?,
    private val onWordClick: (Long) -> Any?,
) : RecyclerView.Adapter<WordListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if item_word_list lacks the id, so a layout mismatch fails when
         * the row is created rather than later.
         */
        val word: TextView = view.requireViewById(R.id.wordText)
        val translation: TextView = view.requireViewById(R.id.translationText)
        val speak: View = view.requireViewById(R.id.speakButton)
    }

    var items: List<WordModel> = emptyList()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(words: List<WordModel>) {
        // Keeps the caller's list itself, then redraws every row.
        items = words
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_word_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val word = items[position]
        holder.word.text = word.writing
        holder.translation.text = word.translation
        // Listeners are set on every bind, so a recycled row reports the id of the word it shows
        // now, not the one it first held.
        holder.itemView.setOnClickListener { onWordClick(word.id) }
        holder.speak.setOnClickListener { onSpeakClick(word.id) }
    }
}
