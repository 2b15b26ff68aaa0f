/*
 * Draws a collapsible section row for a TaskSectionItem and rebuilds its contents on every bind.
 */
package app.core

import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * The training tab's extra tasks (TaskSectionItem): their title, a tap on which closes
 * ([onAdditionalTaskCollapsed]) or opens ([onAdditionalTaskExpanded]) them, and while they are open
 * one row a task, drawn by the first of [delegates].
 */
class AdditionalTaskDelegate(
    private val onAdditionalTaskCollapsed: () -> Unit,
    private val onAdditionalTaskExpanded: () -> Unit,
    private val delegates: List<TaskItemDelegate>,
) : BaseViewHolderAdapter(9) {

    override fun createViewHolder(parent: ViewGroup): ViewHolderBase = columnHolder(parent)

    override fun bind(holder: ViewHolderBase, value: Any) {
        val item = value as TaskSectionItem
        val section = holder.itemView as LinearLayout
        // Clearing first keeps a recycled holder from showing the rows of a previous item.
        section.removeAllViews()
        val title = textRow(section, 24f).apply { text = item.section.title }
        // Which callback fires depends only on the item's isOpened; nothing is kept here, and the
        // section redraws only when a new item is bound.
        title.setOnClickListener { if (item.section.isOpened) onAdditionalTaskCollapsed() else onAdditionalTaskExpanded() }
        section.addView(title)
        // Only the first delegate draws rows; an empty list throws when a section is open.
        if (item.section.isOpened) delegates[0].addRows(section, item.section.items)
    }
}
