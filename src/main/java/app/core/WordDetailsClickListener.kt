/*
 * Routes a tap on a card button to one of the adapter's callbacks, chosen by the listener's fixed
 * index.
 */
package app.core

import android.view.View

/**
 * The buttons of a word card: 0 moves the word to the list its status button names, 1 reports a
 * mistake in it, 2 deletes it (its close button is ActionHandler3 case 13).
 */
class WordDetailsClickListener(
    private val holder: WordDetailsViewHolder,
    private val adapter: WordDetailsPagerAdapter,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The item is read at tap time, so a recycled holder acts on the card it shows now. Any
        // index other than 0 or 1 deletes.
        val item = holder.item as WordDetailsItem
        when (index) {
            0 -> adapter.onSecondAction.invoke(item.previousListType, item.id)
            1 -> adapter.onThirdAction.invoke(item.id)
            else -> adapter.onFourthAction.invoke(item.id)
        }
    }
}
