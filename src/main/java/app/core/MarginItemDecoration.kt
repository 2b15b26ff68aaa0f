/*
 * Adds the same pixel margin around every RecyclerView item. The dimension resource is converted
 * to pixels once, at construction. getItemOffsets then sets either the horizontal or the vertical
 * pair of offsets, depending on orientation.
 */
package app.core

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The margin [marginRes] on both sides of each item: left and right for [orientation] 1 (items
 * side by side, as a pager's pages), else above and below.
 */
class MarginItemDecoration(@DimenRes marginRes: Int, private val orientation: Int, context: Context) : RecyclerView.ItemDecoration() {
    /**
     * getDimensionPixelSize gives whole pixels. For example, an 8dp margin at density 2.75 becomes
     * 22 pixels on each chosen side.
     */
    private val margin = context.resources.getDimensionPixelSize(marginRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == 1) {
            outRect.left = margin
            outRect.right = margin
        } else {
            outRect.top = margin
            outRect.bottom = margin
        }
    }
}
