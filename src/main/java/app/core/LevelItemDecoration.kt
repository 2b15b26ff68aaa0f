/*
 * Gives every level row the same bottom space, and gives the first adapter position an extra top
 * offset.
 */
package app.core

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.engbright.R

/** Spaces the rows of the level list; [topOffset] (px) goes above the first row. */
class LevelItemDecoration(context: Context, private val topOffset: Int) : RecyclerView.ItemDecoration() {
    /**
     * The dimension is read once, when the decoration is built.
     */
    private val space = context.resources.getDimensionPixelSize(R.dimen.onboarding_level_space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only position 0 gets the top offset; every row, the last included, gets the bottom
        // space.
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = topOffset
        outRect.bottom = space
    }
}
