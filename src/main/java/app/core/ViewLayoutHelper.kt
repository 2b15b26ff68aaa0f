/*
 * Lets a screen run one action after a Lottie animation ends.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView

/** Lottie view helpers of the screens. */
object ViewLayoutHelper {
    /** Runs [action] once, when [view]'s next animation has played to its end. */
    @JvmStatic
    fun runOnLayout(view: LottieAnimationView, action: Function0<Any?>) {
        view.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The listener removes itself before running the action, so a later end of the
                // same view's animation does not run it again.
                view.removeAnimatorListener(this)
                action()
            }
        })
    }
}
