/*
 * View helpers, callable from Java as static TrainingViews methods: colours are resolved through
 * the view's context, and progress bars are flipped in right-to-left layouts.
 */
@file:JvmName("TrainingViews")

package app.core

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

/** The colour [colorRes] in this view's theme. */
fun View.getCompatColor(colorRes: Int): Int = context.getColor(colorRes)

fun TextView.setPairTextColorWithRes(colorRes: Int) {
    setTextColor(context.getColor(colorRes))
}

/** A horizontal bar fills from the start side: mirrored in right-to-left layouts. */
fun ProgressBar.setGradientRotation() {
    // Rotating 180 degrees about the vertical axis mirrors the bar; 0 undoes it.
    rotationY = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) 180f else 0f
}
