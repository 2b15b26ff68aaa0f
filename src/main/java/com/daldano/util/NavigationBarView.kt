/*
 * Sizes itself to the parent's offered width and to barHeight, which starts at 0. Inset handling
 * goes through ActionHandler5 when the view is already attached, and is otherwise deferred to an
 * AttachStateListener.
 */
package com.daldano.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.core.ActionHandler5
import app.core.AttachStateListener
import androidx.core.view.ViewCompat

class NavigationBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        const val DEFAULT_HEIGHT = 0
    }

    var barHeight = DEFAULT_HEIGHT

    init {
        // Insets can only be requested once the view is attached
        if (isAttachedToWindow) {
            ViewCompat.requestApplyInsets(this)
            ViewCompat.setOnApplyWindowInsetsListener(this, ActionHandler5(21, this))
        } else
            addOnAttachStateChangeListener(AttachStateListener(6, this))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // barHeight alone sets the height, ignoring the height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), barHeight)
    }
}
