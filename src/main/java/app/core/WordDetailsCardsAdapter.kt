/*
 * Adapts the sectioned list to show only word cards; every position resolves to the cards
 * delegate's item type.
 */
package app.core

import android.annotation.SuppressLint

/** The word pager's cards: one row kind, drawn by [cards] (WordDetailsPagerAdapter). */
class WordDetailsCardsAdapter(@JvmField val cards: WordDetailsPagerAdapter) : SectionedListAdapter() {
    init {
        delegates.adapters.add(cards)
    }

    override fun resolveItemType(i: Int) = cards.itemType

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNCHECKED_CAST")
    fun submitList(list: List<WordDetailsItem>) {
        (items as ArrayList<Any?>).clear()
        (items as ArrayList<Any?>).addAll(list)
        // Every card is redrawn, since the whole list was replaced.
        notifyDataSetChanged()
    }
}
