/*
 * Fades views in and out over 200 ms.
 */
@file:JvmName("ViewVisibilityAnimations")

package app.core

import android.view.View

/** Fades the view in and makes it visible. */
fun View.showAnimated() {
    // Cancels any running fade first, so a hide in progress does not keep driving alpha against
    // this one.
    animate().cancel()
    // Only a hidden view starts from 0; a visible one fades from its current alpha, for example
    // from 0.4 after a cancelled hide.
    if (visibility != View.VISIBLE) alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(200L).start()
}

/** Fades the view out, then makes it gone. */
fun View.hideAnimated() {
    animate().cancel()
    animate().alpha(0f).setDuration(200L).withEndAction { visibility = View.GONE }.start()
}
