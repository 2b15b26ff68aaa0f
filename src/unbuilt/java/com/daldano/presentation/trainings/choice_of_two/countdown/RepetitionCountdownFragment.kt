/*
 * Shows the countdown screen. When the view is created, the countdown image scales up from zero
 * over 400 ms, and the presenter's timer starts only when that animation ends. The presenter comes
 * from an injected Provider. onDestroyView cancels the presenter's timer and clears it before the
 * base class tears the view down.
 */
package com.daldano.presentation.trainings.choice_of_two.countdown

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.core.CountdownTimerHolder
import javax.inject.Provider
import app.core.RepetitionCountdownBinding
import app.core.StatusBarStyle
import app.core.UiSettings
import app.core.addEndListener
import javax.inject.Inject

class RepetitionCountdownFragment : Hilt_RepetitionCountdownFragment<RepetitionCountdownBinding, RepetitionCountdownFragment, CountdownTimerHolder>() {

    @Inject
    lateinit var repetitionCountdownPresenter: Provider<CountdownTimerHolder>

    /**
     * Built once per fragment instance, and returned each time getStatusBarConfig is asked.
     */
    private val timerColors = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    override fun getStatusBarConfig(): UiSettings = timerColors

    override fun createPresenter(): CountdownTimerHolder {
        return repetitionCountdownPresenter.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val countdownImageView = binding.countdownImageView
        // A bound reference to the current presenter, so the end listener calls startTimer on that
        // instance.
        val startTimer = presenter::startTimer
        // Scale the image in from zero, then start the countdown
        val animatorSet = AnimatorSet()
        val scaleXAnimator = ObjectAnimator.ofFloat(countdownImageView, View.SCALE_X, 0.0f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(countdownImageView, View.SCALE_Y, 0.0f, 1.0f)
        // The listener is added before start, so the timer begins only when both scale animations
        // finish.
        animatorSet.addEndListener { startTimer() }
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.duration = 400L
        animatorSet.startDelay = 0L
        animatorSet.start()
    }

    override fun onDestroyView() {
        // The timer is cancelled and cleared before super.onDestroyView, so a running countdown
        // stops once its view is being destroyed.
        val countdownPresenter = presenter
        countdownPresenter.timer?.cancel()
        countdownPresenter.timer = null
        super.onDestroyView()
    }

    private val argsLazy by navArgs<RepetitionCountdownFragmentArgs>()
}
