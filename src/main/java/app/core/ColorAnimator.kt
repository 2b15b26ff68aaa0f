package app.core

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.engbright.R

/** The pulse of a sound icon while its word plays (AnswerResultDialog). */
object ColorAnimator {
    /** Starts [view]'s pulse: its alpha fades out and back in, until [stopPulse]. */
    @JvmStatic
    fun startPulse(view: View) {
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
        view.alpha = 1f
    }
}
