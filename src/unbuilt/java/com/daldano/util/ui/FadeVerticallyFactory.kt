/*
 * Builds an animator that slides a view vertically while fading it in or out. Both property
 * animations run in one set that shares the given duration and delay. The optional callback fires
 * when the set ends.
 */
package com.daldano.util.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import animation.ViewAnimatorFactory

class FadeVerticallyFactory(
    private val translationStart: Float,
    private val translationEnd: Float,
    private val mode: Mode
) : ViewAnimatorFactory {

    override fun createAnimator(
        view: View,
        duration: Long,
        startDelay: Long,
        onEnd: (() -> Unit)?
    ): Animator {
        return AnimatorSet().apply {
            // Playing the two animators together makes the set's duration apply to both.
            playTogether(
                ObjectAnimator.ofFloat(view, "translationY", translationStart, translationEnd),
                ObjectAnimator.ofFloat(view, "alpha", mode.alphaStart, mode.alphaEnd)
            )
            this.duration = duration
            this.startDelay = startDelay
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Android also calls onAnimationEnd after a cancel, so the callback runs then
                    // too.
                    onEnd?.invoke()
                }
            })
        }
    }

    enum class Mode(val alphaStart: Float, val alphaEnd: Float) {
        IN(0f, 1f), OUT(1f, 0f)
    }
}
