/*
 * Adds a blank, full-width view of fixed height that carries no data.
 */
package app.core

import android.view.View
import android.view.ViewGroup

/** The space of [heightDp] that ends the training tab's list (DefaultSingleton; [kind] 1). */
class SpacingDelegate(val kind: Int, private val heightDp: Int) : BaseViewHolderAdapter(4) {

    override fun createViewHolder(parent: ViewGroup): ViewHolderBase {
        val space = View(parent.context)
        // Dips are turned into pixels and truncated. For example, 24 at density 2.75 gives 66.
        space.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (heightDp * parent.resources.displayMetrics.density).toInt())
        return RowHolder(space)
    }

    /**
     * Nothing is bound, since the view shows no item data.
     */
    override fun bind(holder: ViewHolderBase, value: Any) {
    }
}
