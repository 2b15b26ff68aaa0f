/*
 * A TextView that lowers its own text size in fixed pixel steps whenever the text overflows the
 * view height, uses more lines than maxAutoSizeLines, or breaks its first line mid-word. configure
 * reads the line limit and installs a text watcher. autoSize then runs on each non-empty text
 * change and before every draw, shrinking by at most one step per call.
 */
package com.daldano.util.ui

import android.content.Context
import android.graphics.Canvas
import android.text.Editable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import x.AttrStyleables

class AutoSizeTextView : TextView {

    /**
     * Only marks the view for re-measure on the next layout pass.
     */
    var maxAutoSizeLines: Int = DEFAULT_MAX_AUTO_SIZE_LINES
        set(value) {
            field = value
            forceLayout()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configure(attrs)
    }

    /**
     * Measures on a copied paint so the view's own paint keeps its size, wrapping at width with no
     * extra line spacing.
     */
    private fun measureHeight(text: CharSequence, paint: TextPaint, width: Int, textSize: Float): Int {
        val paintCopy = TextPaint(paint)
        paintCopy.textSize = textSize
        val textLayout = StaticLayout(
                text,
                paintCopy,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                true
                )
        return textLayout.height
    }

    /**
     * The styled attribute at index 0 sets the limit, and maxLines overrides it only when it
     * differs from 2, so attribute 3 with the default argument gives 3.
     */
    private fun configure(attrs: AttributeSet?, maxLines: Int = DEFAULT_MAX_AUTO_SIZE_LINES) {
        context.obtainStyledAttributes(attrs, AttrStyleables.AutoSizeTextView, 0, 0).apply {
            try {
                maxAutoSizeLines = getInt(0, DEFAULT_MAX_AUTO_SIZE_LINES)
            } finally {
                recycle()
            }
        }
        if (maxLines != DEFAULT_MAX_AUTO_SIZE_LINES) {
            this.maxAutoSizeLines = maxLines
        }
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Skips empty text and views not yet laid out, since measuring needs a positive
                // width.
                if (s?.length ?: 0 > 0 && width > 0 && height > 0) {
                    autoSize(s.toString())
                }
            }
        })
    }

    /**
     * Returns false when the first line's last character is not a break character and another line
     * follows.
     */
    private fun firstLineEndsCleanly(text: String): Boolean {
        val paintCopy = TextPaint(paint)
        paintCopy.textSize = textSize
        val textLayout = layout
        for (i in 0..textLayout.lineCount - 1) {
            val textEnd = textLayout.getLineEnd(0)
            if (i < textLayout.lineCount - 1 && textEnd > 0) {
                if (!isWordBreak(text[textEnd - 1], text[textEnd]))
                    return false
            }
        }
        return true
    }

    private fun isWordBreak(charBefore: Char, charAt: Char): Boolean {
        // Only the character before the break decides.
        return charBefore == ' ' || charBefore == '-'
    }

    // Shrinks the text when it overflows the view, exceeds the line limit or wraps mid-word.
    private fun autoSize(text: String?) {
        if (text == null) return
        var textLines = lineCount
        val firstLineEndsCleanly = textLines <= 1 || firstLineEndsCleanly(text)
        var textSize = textSize
        val paint = paint
        val shouldShrink = measureHeight(text, paint, width, textSize) > height
        // At 20px, overflowing height gives 16px, while too many lines alone give 12px. At exactly
        // 8px without overflow, nothing changes.
        if ((textLines > maxAutoSizeLines || shouldShrink || firstLineEndsCleanly.not()) &&
                textSize > (if (shouldShrink) 4f else 8f)) {
            textSize -= if (shouldShrink) 4f else 8f
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // setTextSize triggers another layout and draw, so shrinking continues over later draws
        // until no condition holds.
        autoSize(text.toString())
        super.onDraw(canvas)
    }

    companion object {
        private const val DEFAULT_MAX_AUTO_SIZE_LINES = 2
    }
}
