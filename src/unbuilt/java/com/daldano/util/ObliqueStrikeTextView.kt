/*
 * Draws the text through ln, then a diagonal strike line, reading the same CrossedTextView
 * attributes for the line's colour and width.
 */
package com.daldano.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.engbright.R
import app.core.StyleableAttrs
import app.core.ln

class ObliqueStrikeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ln(context, attrs, 0) {

    private val paint: Paint

    init {
        val typed = context.obtainStyledAttributes(attrs, StyleableAttrs.CrossedTextView)
        // The default of 1 is taken as pixels, not dp.
        val strokeWidth = typed.getDimension(1, 1f)
        val lineColor = typed.getResourceId(0, R.color.card_product_price)
        typed.recycle()

        val color = context.getColor(lineColor)

        paint = Paint().apply {
            this.color = color
            this.strokeWidth = strokeWidth
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The line drops from 35% to 70% of the height, left to right: with a height of 40 it runs
        // from y 14 to y 28.
        canvas.drawLine(0f, height * .35f, width.toFloat(), height * .7f, paint)
    }
}
