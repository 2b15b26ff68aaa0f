/*
 * Runs the tutorial's intro screen: hides the title, subtitle and button, sets their text, plays
 * the calendar show animation and fades the three views in one after another. Both animations
 * report to TutorialAnimationCallback with the binding and this fragment, and the presenter is
 * taken from an injected provider.
 */
package com.daldano.presentation.tutorial.tutorial

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.navigation.fragment.navArgs
import app.core.StatusBarStyle
import app.core.TutorialAnimationCallback
import app.core.TutorialBinding
import app.core.TutorialPresenter
import app.core.UiSettings
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class TutorialFragment : Hilt_TutorialFragment<TutorialBinding, TutorialFragment, TutorialPresenter>(
    TutorialBinding::inflate,
) {

    /**
     * Built once per fragment and returned by statusBarConfig on every read, so the same
     * UiSettings instance is shared.
     */
    private val toolbarConfig = UiSettings(
        StatusBarStyle.Light,
        StatusBarStyle.Light,
        false,
    )

    val args by navArgs<TutorialFragmentArgs>()
    @Inject lateinit var tutorialPresenter: Provider<TutorialPresenter>

    override val statusBarConfig: UiSettings
        get() = toolbarConfig

    /**
     * Takes an instance from the injected provider on each call instead of keeping one here.
     */
    override fun createPresenter(): TutorialPresenter {
        return tutorialPresenter.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zeroes alpha first so each view is already transparent while its fade waits out its
        // start delay.
        hideViews()
        binding.run {
            titleView.text = getString(R.string.bright_knows_ideal_time)
            subtitleView.text = getString(R.string.just_make_daily_tasks)
            buttonView.text = getString(R.string.next)

            loopAnimationView.apply {
                isInvisible = true
                setAnimation("animations/calendar-loop.json")
            }

            showAnimationView.apply {
                setAnimation("animations/calendar-show.json")
                // The fade set below gets the same callback type with 1 instead of 0.
                addAnimatorListener(TutorialAnimationCallback(this@run, this@TutorialFragment, 0))
                playAnimation()
            }

            // All three fades run together at 280 ms each, with start offsets of 800, 1900 and
            // 3200 ms, so they appear in order: title, subtitle, then button. (The fade's own
            // interpolators, TutorialInterpolator and TutorialSecondaryInterpolator, are not in
            // the tree.)
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(titleView, View.ALPHA, 0f, 1f).setDuration(280L).apply { startDelay = 800L },
                    ObjectAnimator.ofFloat(subtitleView, View.ALPHA, 0f, 1f).setDuration(280L).apply { startDelay = 1900L },
                    ObjectAnimator.ofFloat(buttonView, View.ALPHA, 0f, 1f).setDuration(280L).apply { startDelay = 3200L },
                )
                // AnimatorSet reports its end only after every child finishes, here at 3200 + 280
                // = 3480 ms after start.
                addListener(TutorialAnimationCallback(this@run, this@TutorialFragment, 1))
                start()
            }
        }
    }

    /**
     * Makes the three views transparent and untranslated and clears the button's click listener,
     * so a tap on the hidden button does nothing.
     */
    fun hideViews() {
        binding.run {
            titleView.apply {
                alpha = 0f
                translationY = 0f
            }
            subtitleView.apply {
                alpha = 0f
                translationY = 0f
            }
            buttonView.apply {
                alpha = 0f
                translationY = 0f
                setOnClickListener(null)
            }
        }
    }
}
