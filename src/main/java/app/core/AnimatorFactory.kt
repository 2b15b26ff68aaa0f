package app.core

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.animation.doOnEnd

/** Where an AnimatorFactory's fade starts: [alpha] (it ends at the other end, 0 or 1). */
class AnimationParams(val alpha: Float, translation: Float, flags: Int)

/** The create-program page's fades: a view fades from [params]' alpha to the other end. */
class AnimatorFactory(kind: Int, private val params: AnimationParams) {
    fun animate(view: View, duration: Long, delay: Long, onEnd: (() -> Unit)? = null): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, params.alpha, 1f - params.alpha).apply {
            this.duration = duration
            startDelay = delay
            if (onEnd != null) doOnEnd { onEnd() }
        }
}
