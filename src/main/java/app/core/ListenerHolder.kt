/*
 * Builds and fills the training tab's single-text rows. kind picks the value passed to
 * BaseViewHolderAdapter from a five-entry table, so a kind outside 0 to 4 throws
 * ArrayIndexOutOfBoundsException at construction. createViewHolder makes a padded TextView and,
 * for kinds 0, 2 and 3, attaches an ActionHandler3 that carries this holder so taps can reach
 * callback. bind picks the text from the bound item's type, not from kind.
 */
package app.core

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.engbright.R

/**
 * The training tab's rows of one text, by [kind]: 0 the expired-access banner (a tap sends
 * ConstantSentinels.third to [callback]: ActionHandler3 case 5), 1 the days of access left, 2 the
 * topics header (ConstantSentinels.first: case 2), 3 the last-day banner (DefaultInstance2: case 6),
 * 4 how many more topics there are while they are folded.
 */
class ListenerHolder(@JvmField val callback: (Any) -> Unit, val kind: Int) :
    BaseViewHolderAdapter(intArrayOf(7, 6, 1, 8, 3)[kind]) {

    override fun createViewHolder(parent: ViewGroup): ViewHolderBase {
        // Only the topics header, kind 2, uses 24 sp; every other kind gets 16 sp.
        val row = textRow(parent, if (kind == 2) 24f else 16f)
        // Kinds 1 and 4 match no branch, so those rows get no click action.
        when (kind) {
            0 -> ViewClickHelper.setClickAction(row, ActionHandler3(5, this))
            2 -> ViewClickHelper.setClickAction(row, ActionHandler3(2, this))
            3 -> ViewClickHelper.setClickAction(row, ActionHandler3(6, this))
        }
        return RowHolder(row)
    }

    /**
     * A FlaggedValue with enabled false leaves the row empty; one with limit 5 shows
     * training_more_topics formatted with 5. Any type not matched shows the premium banner text.
     */
    override fun bind(holder: ViewHolderBase, value: Any) {
        val resources = holder.itemView.resources
        (holder.itemView as TextView).text = when (value) {
            is DaysLeftItem -> value.label
            is ProgressHeader -> value.value
            is FlaggedValue -> if (value.enabled) resources.getString(R.string.training_more_topics, value.limit) else ""
            else -> resources.getString(R.string.settings_premium_banner)
        }
    }
}

/** A text row of the training tab, of [size] sp. */
fun textRow(parent: ViewGroup, size: Float): TextView {
    val text = TextView(parent.context)
    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    // The same defaultMarginOne dimension pads all four sides; the row spans the parent's width
    // and wraps its text's height.
    val padding = parent.resources.getDimensionPixelSize(R.dimen.defaultMarginOne)
    text.setPadding(padding, padding, padding, padding)
    text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return text
}
