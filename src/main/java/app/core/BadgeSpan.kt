/*
 * Draws a run of text as a pill-shaped badge. getSize reserves the text width plus padding on both
 * sides, and draw paints a rounded rectangle of that same width with the text over it.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text on a rounded badge: [backgroundColor] behind, [textColor] text, with the given
 * horizontal and vertical padding and corner radius (px).
 */
class BadgeSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val horizontalPadding: Int,
    private val verticalPadding: Int,
    private val cornerRadius: Int,
) : ReplacementSpan() {

    /**
     * Only the width is set. For text 40 px wide with horizontal padding 8, the span takes 56 px,
     * truncated to Int. fm is left unchanged, so the line height comes from the font.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * horizontalPadding).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end) + 2 * horizontalPadding
        // The rectangle reaches verticalPadding above top and below bottom, beyond the line box,
        // while the text stays on its own baseline y.
        val rect = RectF(x, (top - verticalPadding).toFloat(), x + width, (bottom + verticalPadding).toFloat())
        // The paint is shared with the layout, so its color is saved here and restored at the end
        // for the text drawn after the span.
        val textColorBefore = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + horizontalPadding, y.toFloat(), paint)
        paint.color = textColorBefore
    }
}
