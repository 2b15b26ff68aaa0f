/*
 * Reacts to the end of one of the tutorial's animators, chosen by source when the listener is
 * created.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.isInvisible
import com.daldano.presentation.tutorial.tutorial.TutorialFragment

/**
 * The tutorial's animation ends: [source] 0 is the calendar's show animation, after which the loop
 * animation takes over; 1 is the texts' fade-in, after which the button leads on.
 */
class TutorialAnimationCallback(
    private val binding: TutorialBinding,
    private val fragment: TutorialFragment,
    private val source: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Any source other than 0 takes the else branch, so the button gets its click listener
        // only once the fade-in ends.
        when (source) {
            0 -> with(binding) {
                showAnimationView.isInvisible = true
                loopAnimationView.isInvisible = false
                // -1 is Lottie's infinite repeat count, so the loop plays until stopped.
                loopAnimationView.repeatCount = -1
                loopAnimationView.playAnimation()
            }
            else -> binding.buttonView.setOnSafeClickListener { fragment.presenter.onNextClicked() }
        }
    }
}
