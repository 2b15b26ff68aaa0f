/*
 * Draws a centred row of dots and redraws whenever pageCount or position is assigned.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Row of [pageCount] dots with the one at [position] drawn opaque and the others faded.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * 4 dp converted to pixels; the dots sit three radii apart, centre to centre.
     */
    private val radius = 4f * resources.displayMetrics.density

    var pageCount: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var position: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 0) return
        val step = radius * 3
        // Centres the row. At density 2 the radius is 8 px and the step 24 px, so 3 dots in a 300
        // px view start at (300 - 48) / 2 = 126 and end at 174, symmetric around 150.
        var x = (width - step * (pageCount - 1)) / 2f
        val y = height / 2f
        for (i in 0 until pageCount) {
            // A position outside 0 until pageCount leaves every dot faded.
            paint.alpha = if (i == position) 255 else 80
            canvas.drawCircle(x, y, radius, paint)
            x += step
        }
    }
}
