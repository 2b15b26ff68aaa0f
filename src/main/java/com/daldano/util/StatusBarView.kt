package com.daldano.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.engbright.R
import android.content.ContextWrapper

class StatusBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            val rect = Rect()
            // Expects the context to be a ContextWrapper (Hilt's fragment context) wrapping an Activity. Any other context throws here
            // and is handled by the fallback.
            val window = ((context as ContextWrapper).baseContext as Activity).window
            window.decorView.getWindowVisibleDisplayFrame(rect)
            // Height is the top of the window's visible frame. Width is always 0.
            setMeasuredDimension(0, rect.top)
        } catch (e: Exception) {
            // Fall back to a fixed height when the hosting activity can't be resolved
            setMeasuredDimension(0, resources.getDimensionPixelSize(R.dimen.defaultMarginTriple))
        }
    }
}
