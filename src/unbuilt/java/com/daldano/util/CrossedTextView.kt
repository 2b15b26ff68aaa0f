/*
 * Draws the text through ln, then draws a horizontal strike line across it, using a colour and
 * width read from CrossedTextView attributes.
 */
package com.daldano.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.engbright.R
import app.core.StyleableAttrs
import app.core.ln

class CrossedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ln(context, attrs, 0) {

    private val paint: Paint

    init {
        val typed = context.obtainStyledAttributes(attrs, StyleableAttrs.CrossedTextView)
        val strokeWidth = typed.getDimension(1, 1f)
        // Index 0 must be a colour resource reference, because the value is resolved with
        // getColor.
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
        // The line runs at half height across the full width.
        canvas.drawLine(0f, height * 0.5f, width.toFloat(), height * 0.5f, paint)
    }
}
