/*
 * Makes and fills the rows of the training tab's topic list: an icon, then one text line with the
 * title and the learned and total counts. The click is wired once, when the row is made, through
 * an ActionLambda built from the holder, case 5 and this adapter; bind sets only the content.
 */
package app.core

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.engbright.R

/**
 * The training tab's topic rows (DirectionItemData): the topic's icon, name and words learned of
 * all; a tap sends DirectionItemEvent with the topic's id to [listener] (ActionLambda case 5).
 */
class ClickListenerHolder(
    @JvmField val listener: (Any) -> Unit,
    textDecorator: TypedHolder?,
    private val feedback: TouchFeedbackBinder?,
) : BaseViewHolderAdapter(2) {

    override fun createViewHolder(parent: ViewGroup): ViewHolderBase {
        val row = LinearLayout(parent.context)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The icon is twice defaultMarginDouble wide, and its height wraps the drawable.
        row.addView(ImageView(parent.context), LinearLayout.LayoutParams(parent.resources.getDimensionPixelSize(R.dimen.defaultMarginDouble) * 2, ViewGroup.LayoutParams.WRAP_CONTENT))
        row.addView(textRow(parent, 16f))
        val holder = RowHolder(row)
        ViewClickHelper.setClickAction(row, ActionLambda(holder, 5, this))
        // Touch feedback is optional; a null binder leaves the row without it.
        feedback?.attach(row, TouchFeedbackStyle.DEFAULT)
        return holder
    }

    /**
     * Children are read by position: 0 must be the icon and 1 the text, in the order
     * createViewHolder added them.
     */
    override fun bind(holder: ViewHolderBase, value: Any) {
        val topic = value as DirectionItemData
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as ImageView).setImageDrawable(topic.icon)
        (row.getChildAt(1) as TextView).text = row.resources.getString(R.string.training_topic_words, topic.title, topic.learned, topic.total)
    }
}
