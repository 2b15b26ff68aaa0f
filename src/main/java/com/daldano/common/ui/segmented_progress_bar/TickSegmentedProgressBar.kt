/*
 * Draws a row of equal rounded segments in three passes. First every segment is drawn as a
 * translucent track, then the first progress segments are drawn in the model's tick color, then a
 * partial bar extraWidth pixels wide follows them. model must be assigned before the first draw,
 * or the lateinit access throws. Setting progress or extraWidth does not redraw the view by
 * itself.
 */
package com.daldano.common.ui.segmented_progress_bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.core.SegmentBarModel
import app.core.SegmentedProgressHelper
import com.engbright.R

class TickSegmentedProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    lateinit var model: SegmentBarModel
    lateinit var helper: SegmentedProgressHelper
    @JvmField
    var progress: Int = 0
    @JvmField
    var extraWidth: Int = 0

    private val segmentRectanglePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color =
                ContextCompat.getColor(
                    context,
                    R.color.transparent_white
                )
            style = Paint.Style.FILL
        }
    }

    /**
     * This paint is lazy, so model.tickColor is read on the first draw and later changes to it are
     * not picked up.
     */
    private val fillRectanglePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = model.tickColor
            style = Paint.Style.FILL
        }
    }

    /**
     * Integer division over model.segments.size, which must be non-empty. For example, width 300
     * with 3 segments and gap 6 gives 300/3-6 = 94, and any leftover pixels stay blank at the end.
     */
    fun getSegmentWidth(): Int {
        return width / model.segments.size - model.segmentGapWidth
    }

    fun drawSegment(
        canvas: Canvas,
        left: Float,
        right: Float,
        bottom: Float,
        paint: Paint
    ) {
        model.run {
            canvas.drawRoundRect(
                left,
                /* top = */ 0f,
                right,
                bottom,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                paint
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var segmentLeft = 0
        var segmentRight = getSegmentWidth()
        // This height is passed as the bottom edge, so every segment spans from 0 to the full view
        // height.
        val segmentTop = getHeight()

        for (i in 0 until model.segments.size) {
            drawSegment(
                canvas,
                segmentLeft.toFloat(),
                segmentRight.toFloat(),
                segmentTop.toFloat(),
                segmentRectanglePaint
            )
            // Each step advances by the segment width plus the gap. With the numbers above, the
            // segments sit at 0–94, 100–194 and 200–294.
            segmentLeft += (getSegmentWidth() + model.segmentGapWidth)
            segmentRight = segmentLeft + getSegmentWidth()
        }
        segmentLeft = 0
        segmentRight = getSegmentWidth()
        for (i in 0 until progress) {
            drawSegment(
                canvas,
                segmentLeft.toFloat(),
                segmentRight.toFloat(),
                segmentTop.toFloat(),
                fillRectanglePaint
            )
            segmentLeft += (getSegmentWidth() + model.segmentGapWidth)
            segmentRight = segmentLeft + getSegmentWidth()
        }

        // Partial fill of the segment that follows the completed ones
        segmentLeft = progress * (getSegmentWidth() + model.segmentGapWidth)
        drawSegment(
            canvas,
            segmentLeft.toFloat(),
            (extraWidth + segmentLeft).toFloat(),
            getHeight().toFloat(),
            fillRectanglePaint
        )
    }
}
