/*
 * Shows the tutorial paywall with eight bubble views, a trial button, a continue link and a close
 * icon. onViewCreated fills `bubbles` with a ParallaxBubble per view and factor, starts a 4-second
 * animation toward -80, and registers one TutorialPaywallSensorListener for both the accelerometer
 * and the magnetometer. That listener, the animator's update listener and the end action each
 * receive the fragment itself, so the public sensor arrays, `tilt`, `currentTranslation` and
 * `bubbles` are reachable by them. The trial button hands the activity to the presenter, while
 * continue and close both navigate to training progress.
 */
package com.daldano.presentation.tutorial.paywall

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.NavigationUtils
import app.core.ParallaxBubble
import app.core.StatusBarStyle
import app.core.TutorialPaywallAction
import app.core.TutorialPaywallAnimatorUpdate
import app.core.TutorialPaywallBinding
import app.core.TutorialPaywallInflater
import app.core.TutorialPaywallPresenter
import app.core.TutorialPaywallSensorListener
import app.core.TutorialPaywallToTrainingProgressDirections
import app.core.TypedHolder
import app.core.UiSettings
import app.core.WordsForPaywallBubbles
import app.core.setOnSafeClickListener
import com.daldano.presentation.trainings.progress.TrainingProgressType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class TutorialPaywallFragment :
    Hilt_TutorialPaywallFragment<TutorialPaywallBinding, TutorialPaywallFragment, TutorialPaywallPresenter>(
        TutorialPaywallInflater.INSTANCE
    ) {

    /**
     * A Provider, so the presenter is resolved only when createPresenter calls get.
     */
    @Inject
    lateinit var tutorialPaywallPresenter: Provider<TutorialPaywallPresenter>

    @Inject
    lateinit var textDecorator: TypedHolder

    override val statusBarConfig: UiSettings = UiSettings(
        StatusBarStyle.Light,
        StatusBarStyle.Light,
        false,
    )

    val navArgs by navArgs<TutorialPaywallFragmentArgs>()

    /**
     * Null when the device has no sensor of that type, as getDefaultSensor returns.
     */
    var accelerometer: Sensor? = null
    var magnetometer: Sensor? = null
    /**
     * Each array holds one value per axis, three in all.
     */
    val gravity = FloatArray(3)
    val geomagnetic = FloatArray(3)
    val orientation = FloatArray(3)
    var tilt = 0f

    @JvmField
    var currentTranslation = 0f
    var lastSensorTime = 0L
    val bubbles = ArrayList<ParallaxBubble>()
    @JvmField
    var translationAnimator: ValueAnimator? = null
    /**
     * Cancelled and cleared at the next startBubbleAnimation, before a new animator is built.
     */
    @JvmField
    var cancelledAnimator: ValueAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            bubbles.add(ParallaxBubble(firstBubbleView, 0.2f))
            bubbles.add(ParallaxBubble(secondBubbleView, 0.2f))
            bubbles.add(ParallaxBubble(thirdBubbleView, 0.65f))
            bubbles.add(ParallaxBubble(fourthBubbleView, 0.8f))
            bubbles.add(ParallaxBubble(fifthBubbleView, 0.95f))
            bubbles.add(ParallaxBubble(sixthBubbleView, 1.15f))
            bubbles.add(ParallaxBubble(seventhBubbleView, 0.85f))
            bubbles.add(ParallaxBubble(eighthBubbleView, 0.6f))
        }

        // The description's spans (PixelOffsetSpan, TextStyleSpan) and the tablet pulse are not in
        // the tree; the layout's texts show as they are.

        // The trial button buys, the other two lead on without it.
        binding.startTrialButton.setOnSafeClickListener { presenter.startTrial(requireActivity()) }
        binding.continueTrainingTextView.setOnSafeClickListener { close() }
        binding.closeImageView.setOnSafeClickListener { close() }
        startBubbleAnimation()

        // The service is taken from the activity, so requireActivity throws if the fragment is no
        // longer attached.
        val sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val sensorListener = TutorialPaywallSensorListener(this)
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun createPresenter(): TutorialPaywallPresenter {
        return tutorialPaywallPresenter.get()
    }

    fun navigateToPurchase() {
        // Goes to training progress for learning new words, passing on the start place and topic
        // id from navArgs; the id is -1 when none was given.
        NavigationUtils.navigate(
            findNavController(),
            TutorialPaywallToTrainingProgressDirections(
                navArgs.placeStartedFrom,
                TrainingProgressType.LEARN_NEW_WORDS,
                navArgs.selectedTopicId,
            ),
        )
    }

    /** Leaves the paywall for the day's progress, as a purchase does. */
    fun close() {
        navigateToPurchase()
    }

    fun startBubbleAnimation() {
        // A running animation is left alone, so repeated calls do not restart it from its current
        // point.
        if (translationAnimator?.isRunning == true) return
        cancelledAnimator?.cancel()
        cancelledAnimator = null
        // Runs from wherever currentTranslation stands to -80: from 0 it covers 80 units over 4000
        // ms, eased at both ends; from -80 it runs the full 4000 ms without moving.
        translationAnimator = ValueAnimator.ofFloat(currentTranslation, -80f)
        translationAnimator?.apply {
            duration = 4000L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(TutorialPaywallAnimatorUpdate(this@TutorialPaywallFragment))
            addListener(object : AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after a cancel too, so TutorialPaywallAction also
                // runs when this animator is cancelled.
                override fun onAnimationEnd(animation: Animator) {
                    TutorialPaywallAction(this@TutorialPaywallFragment, 0).invoke()
                }
            })
            start()
        }
    }

    companion object {
        // Shows the bubble only when both words are present and shorter than 16 characters
        fun updateBubbleVisibility(insets: WordsForPaywallBubbles, bubble: TutorialPaywallBubbleView) {
            // A null word counts as length 16 and so hides the bubble. Example: translation "cat"
            // (3) with writing null gives 16, not below 16, so GONE; "cat" with "chat" (4) gives
            // VISIBLE.
            val visibility = if ((insets.translation?.length ?: 16) < 16) {
                if ((insets.writing?.length ?: 16) < 16) View.VISIBLE
                else View.GONE
            } else {
                View.GONE
            }
            bubble.visibility = visibility
        }
    }
}
