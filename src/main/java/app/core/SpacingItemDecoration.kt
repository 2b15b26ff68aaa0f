package app.core

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space of [spacingRes] on both sides of each item along [orientation] (1: horizontal, as the
 * training pager's pages).
 */
class SpacingItemDecoration(spacingRes: Int, private val orientation: Int, context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimensionPixelOffset(spacingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == 1) {
            outRect.left = spacing
            outRect.right = spacing
        } else {
            outRect.top = spacing
            outRect.bottom = spacing
        }
    }
}
