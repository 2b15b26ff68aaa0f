/*
 * Builds each row's views in code rather than from a layout: a full-width FrameLayout holds one
 * padded TextView, placed at the end for user rows and at the start for app rows according to the
 * view type. Binding sets the text, hides empty rows and picks the bubble background, and Diff
 * decides which rows are the same.
 */
package app.core

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.engbright.R

/**
 * The translation practice's conversation (TranslationPracticePresenter.renderItems): the app's
 * messages on the left, the user's answers on the right, each a text bubble.
 */
class TranslationPracticeAdapter : ListAdapter<TranslationPracticeAdapter.Row, TranslationPracticeAdapter.Holder>(Diff) {

    /** One message: the user's ([isUser]) or the app's; [isCurrent] marks the sentence being translated. */
    data class Row(val isUser: Boolean, val text: CharSequence, val isCurrent: Boolean = false)

    class Holder(val frame: FrameLayout, val text: TextView) : RecyclerView.ViewHolder(frame)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val text = TextView(parent.context)
        /**
         * One dimension serves as the padding and the side margins; the vertical margins are half
         * of it, so adjacent bubbles end up one full padding apart.
         */
        val padding = parent.resources.getDimensionPixelSize(R.dimen.defaultMarginOne)
        text.setPadding(padding, padding, padding, padding)
        text.setTextColor(parent.context.getColor(R.color.text_primary))
        /**
         * Gravity is fixed when the holder is created, so user and app rows must never share a
         * holder; the view type keeps them apart.
         */
        frame.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            if (viewType == 1) Gravity.END else Gravity.START).apply { setMargins(padding, padding / 2, padding, padding / 2) })
        return Holder(frame, text)
    }

    /**
     * 1 for user rows and 0 for app rows; onCreateViewHolder tests for 1.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position).isUser) 1 else 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = getItem(position)
        holder.text.text = row.text
        // An empty row (the load state with nothing going on) takes no room.
        holder.text.visibility = if (row.text.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        holder.text.setBackgroundResource(if (row.isUser) R.drawable.background_user_message else R.drawable.background_ai_message)
    }

    private object Diff : DiffUtil.ItemCallback<Row>() {
        /**
         * Side and text decide identity, while isCurrent is ignored, so a row that changes only
         * isCurrent is updated in place rather than removed and reinserted. Comparing toString()
         * lets styled and plain text with the same characters match.
         */
        override fun areItemsTheSame(oldItem: Row, newItem: Row) = oldItem.isUser == newItem.isUser && oldItem.text.toString() == newItem.text.toString()
        /**
         * Data class equality, so any change in isCurrent or in the text's equals result rebinds
         * the row.
         */
        override fun areContentsTheSame(oldItem: Row, newItem: Row) = oldItem == newItem
    }
}
