/*
 * Builds view animators without starting them; the caller starts them. An instance turns its
 * AnimationParams' alpha into a fade to the opposite end. The companion builds a plain 0-to-1
 * animation and hands each frame's value to a callback.
 */
package app.core

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.core.animation.doOnEnd

/** Where an AnimatorFactory's fade starts: [alpha] (it ends at the other end, 0 or 1). */
class AnimationParams(val alpha: Float, translation: Float, flags: Int)

/**
 * The screens' animations of a view: built with [params], the create-program page's fades (a view
 * fades from [params]' alpha to the other end); the companion's value animation for the others.
 */
class AnimatorFactory(kind: Int, private val params: AnimationParams) {
    fun animate(view: View, duration: Long, delay: Long, onEnd: (() -> Unit)? = null): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, params.alpha, 1f - params.alpha).apply {
            this.duration = duration
            startDelay = delay
            if (onEnd != null) doOnEnd { onEnd() }
        }

    companion object {
        /**
         * An animator from 0 to 1 over [duration] ms, starting [startDelay] ms after it is started,
         * that hands each frame's value to [update] with [view].
         */
        @JvmStatic
        @JvmOverloads
        fun animate(update: (View, Float) -> Unit, view: View, duration: Long = 300L, startDelay: Long = 0L): ValueAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                // Java callers get the 300 ms duration and zero delay as defaults through the
                // generated overloads.
                this.duration = duration
                this.startDelay = startDelay
                // animatedValue is a Float because the animator was built with ofFloat.
                addUpdateListener { update(view, it.animatedValue as Float) }
            }
    }
}
