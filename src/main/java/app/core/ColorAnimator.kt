/*
 * Holds two exercise helpers: a connectivity check, and an alpha pulse stored on the view under a
 * tag so that stopPulse can find and cancel the same animator.
 */
package app.core

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.engbright.R

/**
 * View and word helpers the exercises share: the network check and the pulse of a sound icon while
 * its word plays (AnswerResultDialog).
 */
object ColorAnimator {
    /** Whether the device is online (NetworkMonitor's check), asked before the AI dialog's requests. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = NetworkMonitor(context).isConnected()

    /** Starts [view]'s pulse: its alpha fades out and back in, until [stopPulse]. */
    @JvmStatic
    fun startPulse(view: View) {
        // Any earlier pulse is cancelled first, so two animators never drive the same view's
        // alpha.
        stopPulse(view)
        val pulse = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f).apply {
            duration = 500L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        view.setTag(R.id.soundPulse, pulse)
        pulse.start()
    }

    @JvmStatic
    fun stopPulse(view: View) {
        (view.getTag(R.id.soundPulse) as? ValueAnimator)?.cancel()
        // Cancelling leaves alpha wherever the fade stopped, so it is set back to fully opaque.
        view.alpha = 1f
    }
}
