package app.core

import android.animation.ValueAnimator
import android.view.View

/** The screens' value animations of a view. */
object AnimatorFactory {
    /** An animator from 0 to 1 over [duration] ms that hands each frame's value to [update] with [view]. */
    @JvmStatic
    @JvmOverloads
    fun animate(update: (View, Float) -> Unit, view: View, duration: Long = 300L): ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener { update(view, it.animatedValue as Float) }
        }
}
