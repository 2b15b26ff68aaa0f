package com.daldano.presentation.tutorial.paywall

import android.animation.ValueAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.daldano.presentation.trainings.progress.TrainingProgressType
import com.engbright.R
import com.daldano.presentation.base.BaseFragment
import app.core.ParallaxBubble
import app.core.PixelOffsetSpan
import app.core.StatusBarStyle
import app.core.TextDecorator
import app.core.TextStyleSpan
import app.core.TutorialPaywallAction
import app.core.TutorialPaywallAnimatorUpdate
import app.core.TutorialPaywallBinding
import app.core.TutorialPaywallClickListener
import app.core.TutorialPaywallInflater
import app.core.TutorialPaywallPresenter
import app.core.TutorialPaywallSensorListener
import app.core.TutorialPaywallToTrainingProgressDirections
import app.core.UiSettings
import app.core.WordsForPaywallBubbles
import app.core.addEndListener
import app.core.isTablet
import app.core.navigateSafe
import app.core.pulse
import app.core.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class TutorialPaywallFragment :
    BaseFragment<TutorialPaywallBinding, TutorialPaywallFragment, TutorialPaywallPresenter>(
        TutorialPaywallInflater.INSTANCE
    ) {

    @Inject
    lateinit var tutorialPaywallPresenter: Provider<TutorialPaywallPresenter>

    @Inject
    lateinit var textDecorator: TextDecorator

    override val viewState: UiSettings = UiSettings(
        scrollDownStatusBarStyle = StatusBarStyle.Light,
        scrollUpStatusBarStyle = StatusBarStyle.Light,
        isSettingsBottomBarVisible = false,
    )

    val navArgs by navArgs<TutorialPaywallFragmentArgs>()

    var accelerometer: Sensor? = null
    var magnetometer: Sensor? = null
    val gravity = FloatArray(3)
    val geomagnetic = FloatArray(3)
    val orientation = FloatArray(3)
    var tilt = 0f

    var currentTranslation = 0f
    var lastSensorTime = 0L
    val bubbles = ArrayList<ParallaxBubble>()
    var translationAnimator: ValueAnimator? = null
    var cancelledAnimator: ValueAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The second value is each bubble's parallax factor. Bubbles with different factors
            // move by different amounts for the same tilt, which gives a sense of depth.
            bubbles.add(ParallaxBubble(bubble1, 0.2f))
            bubbles.add(ParallaxBubble(bubble2, 0.2f))
            bubbles.add(ParallaxBubble(bubble3, 0.65f))
            bubbles.add(ParallaxBubble(bubble4, 0.8f))
            bubbles.add(ParallaxBubble(bubble5, 0.95f))
            bubbles.add(ParallaxBubble(bubble6, 1.15f))
            bubbles.add(ParallaxBubble(bubble7, 0.85f))
            bubbles.add(ParallaxBubble(bubble8, 0.6f))
            bubbles.add(ParallaxBubble(bubble9, 1.05f))
            bubbles.add(ParallaxBubble(bubble10, 1.25f))
        }

        // The decorator receives a pixel offset taken from a dimension resource, so the offset
        // follows the device density.
        binding.descriptionTextView.text = textDecorator.applySpans(
            getString(R.string.keep_practicing_and_increase_your_vocabulary),
            arrayOf(
                PixelOffsetSpan(
                    offet = resources.getDimensionPixelOffset(R.dimen.defaultMarginOneAndHalf)
                ),
                TextStyleSpan()
            )
        )

        // The integer picks which action the shared listener class runs: 0 for the primary button,
        // 1 for the secondary.
        binding.primaryButton.setOnClick(TutorialPaywallClickListener(this, 0))
        binding.secondaryButton.setOnClick(TutorialPaywallClickListener(this, 1))
        if (requireContext().isTablet) binding.contentLayout.pulse()
        startBubbleAnimation()

        val sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val sensorListener = TutorialPaywallSensorListener(this)
        // Both sensors go to one listener so it can combine gravity and geomagnetic readings into
        // the orientation array. If a sensor is missing, getDefaultSensor returns null and that
        // registration fails.
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)
    }
    
    override fun createPresenter(): TutorialPaywallPresenter {
        return tutorialPaywallPresenter.get()
    }

    fun navigateToPurchase() {
        findNavController().navigateSafe(
            directions = TutorialPaywallToTrainingProgressDirections(
                placeStartedFrom = navArgs.placeStartedFrom,
                type = TrainingProgressType.LEARN_NEW_WORDS,
                selectedTopicId = navArgs.selectedTopicId,
            ),
        )
    }

    fun startBubbleAnimation() {
        // Returns early while an animation is running, so repeated calls never start a second
        // animator.
        if (translationAnimator?.isRunning == true) return
        // Cancels the animator that was interrupted, so it stops driving the bubbles before the
        // new one starts.
        cancelledAnimator?.cancel()
        cancelledAnimator = null
        // Starts from currentTranslation rather than from zero, so the bubbles continue from where
        // they are without a jump.
        translationAnimator = ValueAnimator.ofFloat(currentTranslation, -80f)
        translationAnimator?.apply {
            duration = 4000L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(TutorialPaywallAnimatorUpdate(this@TutorialPaywallFragment, 0))
            addEndListener(TutorialPaywallAction(this@TutorialPaywallFragment, 0))
            start()
        }
    }

    companion object {
        // Shows the bubble only when both words are present and shorter than 16 characters
        fun updateBubbleVisibility(insets: WordsForPaywallBubbles, bubble: TutorialPaywallBubbleView) {
            // A missing word counts as length 16, so a null translation or writing hides the
            // bubble. A word of 15 characters shows it; 16 hides it.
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
