/*
 * Moves the paywall bubbles sideways on each frame of a float animator, scaling one shared value
 * per bubble.
 */
package app.core

import android.animation.ValueAnimator
import com.daldano.presentation.tutorial.paywall.TutorialPaywallFragment

/**
 * The tutorial paywall's bubble drift: the animated translation is kept as the fragment's current
 * one and moves each bubble by its parallax factor.
 */
class TutorialPaywallAnimatorUpdate(private val fragment: TutorialPaywallFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val translation = animation.animatedValue as Float
        fragment.currentTranslation = translation
        for (bubble in fragment.bubbles) {
            // E.g. an animated value of 40 with factor 0.5 sets translationX to 20.
            bubble.view.translationX = translation * bubble.factor
        }
    }
}
