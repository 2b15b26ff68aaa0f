// The other countdowns of the R8-merged CountDownTimer CountdownTickTimer (the offers paywall, kind
// 1; the repetition countdown screen, kind 2): the built CountdownTickTimer holds the choice-of-two
// round (kind 0) and the paywall's constructor and ticks (kind 1); the paywall's onFinish waits here.
// Out of the build.
package app.core

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.view.View
import com.daldano.presentation.paywall.NewPaywallFragment
import com.daldano.presentation.trainings.choice_of_two.countdown.RepetitionCountdownFragment
import com.engbright.R

/**
 * One-second countdown; [kind] 0 drives a choice round, 1 the paywall offer,
 * anything else the repetition countdown screen.
 */
class CountdownTickTimer : CountDownTimer {
    @JvmField
    val kind: Int

    /**
     * The presenter that the timer reports to. Each branch casts it to the type its kind expects,
     * so a mismatched owner throws ClassCastException on the first tick or at finish.
     */
    @JvmField
    val owner: Any?

    // The paywall's constructor (kind 1) stands in CountdownTickTimer.kt.

    override fun onFinish() {
        when (kind) {
            1 -> {
                // The paywall presenter is first told that the timer ended and is then refreshed,
                // in that order.
                val presenter = owner as NewPaywallPresenter
                presenter.onTimerFinish()
                presenter.refresh()
            }
            else -> {
                // A null view means nothing is animated and showTraining is never called.
                val fragment = (owner as RepetitionCountdownPresenter).view as RepetitionCountdownFragment?
                if (fragment != null) {
                    // The binding is cast to RepetitionCountdownBinding, so this branch needs the
                    // countdown screen's layout.
                    val image = (fragment.binding as RepetitionCountdownBinding).countdownImage
                    val set = AnimatorSet()
                    val scaleX = ObjectAnimator.ofFloat(image, View.SCALE_X, 1.0f, 0.0f)
                    val scaleY = ObjectAnimator.ofFloat(image, View.SCALE_Y, 1.0f, 0.0f)
                    // showTraining runs from the end listener, after the 400 ms shrink to scale 0
                    // has completed.
                    AnimatorListeners.doOnEnd(set, yf(4, fragment::showTraining))
                    set.playTogether(scaleX, scaleY)
                    set.duration = 400L
                    set.startDelay = 0L
                    // The shrink starts at once because startDelay is 0.
                    set.start()
                }
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            // 1 (the offers paywall's time shown) stands in CountdownTickTimer.kt.
            else -> {
                val presenter = owner as RepetitionCountdownPresenter
                // millisLeft is stored even while no view is attached, so the remaining time is
                // still tracked.
                presenter.millisLeft = millisUntilFinished
                val fragment = presenter.view as RepetitionCountdownFragment?
                if (fragment != null) {
                    // Rounds up so the text never shows 0 while time remains: 2300 ms gives 3,
                    // 1000 ms gives 1, and 1 ms gives 1.
                    val seconds = Math.ceil(millisUntilFinished / 1000.0).toInt()
                    (fragment.binding as RepetitionCountdownBinding).countdownText.text = seconds.toString()

                    val image = (fragment.binding as RepetitionCountdownBinding).countdownImage
                    // On each tick the image animation runs 400 ms and the text pulse 800 ms, both
                    // shorter than the 1000 ms tick interval.
                    AnimationFactory.create(zc3(11, AnimationParam(11, 0.0f)), image, 400L, 0L, 12).start()

                    val text = (fragment.binding as RepetitionCountdownBinding).countdownText
                    // The text gets two animators, 800 ms and 400 ms long.
                    val animators = arrayOf<Animator>(
                        AnimationFactory.create(s12(19, ScaleRange(1.3f, 0.8f)), text, 800L, 0L, 12),
                        AnimationFactory.create(n33(7, AlphaRange(0.0f, 1.0f, 8)), text, 400L, 0L, 12)
                    )
                    val set = AnimatorSet()
                    // One AnimatorSet starts both text animators together, and the image animation
                    // runs alongside them on its own.
                    set.playTogether(*animators)
                    set.start()
                }
            }
        }
    }

    /**
     * The tick interval is fixed at 1000 ms. kind is not checked, so any value other than 0 or 1
     * selects the repetition countdown branch.
     */
    constructor(owner: Any?, millisInFuture: Long, kind: Int) : super(millisInFuture, 1000L) {
        this.kind = kind
        this.owner = owner
    }
}
