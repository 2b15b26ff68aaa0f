/*
 * Shows a companion figure with a name, a role and a tasks button, a pair of pulsing circles and a
 * speaking mouth. Construction posts two CompanionAnimationTask callbacks on a main-thread
 * Handler, at 3 s and at 8 s. Detaching from the window drops everything still queued on that
 * handler. animatePulse scales the front and back pulse views to random sizes and keeps
 * isAnimating true until the set ends. playSpeakAnimation checks isAnimating to decide whether to
 * cancel the running clip or start the speak-start clip. The steps that follow are left to
 * AnimationStartListener, and speakStarted stops the speech from starting twice.
 */
package com.daldano.common.ui.companion

import android.animation.AnimatorSet
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.engbright.R
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.core.animation.doOnEnd
import app.core.AiCompanionBinding
import app.core.AnimationStartListener
import app.core.CompanionAnimationTask
import app.core.CompanionType
import app.core.setOnSafeClickListener
import kotlin.random.Random

class AiCompanionView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private var companion: CompanionType = CompanionType.GirlInSuit
    val smileAnimationPath: String = "animations/ai/girl_mouth_smile.json"
    val speakStartPath: String = "animations/ai/girl_mouth_speak_start.json"
    val speakMiddlePath: String = "animations/ai/girl_mouth_speak_middle.json"
    val speakEndPath: String = "animations/ai/girl_mouth_speak_end.json"
    val binding: AiCompanionBinding =
        AiCompanionBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_companion, this, false)
            .apply { addView(this) })
    /**
     * The handler uses the main looper, so posted tasks run on the UI thread and may touch views.
     */
    val animationHandler: Handler = Handler(Looper.getMainLooper())
    var speakStarted = false
    var animatorSet: AnimatorSet? = null
    var speakFinished = false
    var isAnimating = false
    var pendingCount: Int = 0
    var sequenceIndex = 0
    /**
     * The tasks counter last shown (AiDialogTrainingFragment.updateState), and whether its change is
     * animating.
     */
    var doneTasks = 0
    var totalTasks = 0
    var tasksAnimated = false

    init {
        val initialDelay = 3000L
        animationHandler.postDelayed(CompanionAnimationTask(this, 1), initialDelay)

        val repeatInterval = 8000L
        animationHandler.postDelayed(CompanionAnimationTask(this, 0), repeatInterval)

        // This runs after the binding is set up and loads the default companion's smile animation.
        setCompanion(companion)
    }

    fun animatePulse() {
        // nextInt excludes its upper bound, so the front target is 0.94–1.07 and the back target
        // is 0.90–1.06. For example, 100 gives 1.00.
        val startScale = Random.nextInt(94, 108) * 0.01f
        val endScale = Random.nextInt(90, 107) * 0.01f
        val (pulseFront, pulseBack) = binding.run { viewPulseFront to viewPulseBack }
        val pulseDuration = 150L
        val backAlpha = 0.4f

        // Each pulse starts from the view's current scaleX and uses it for both axes, so pulses
        // chain from the previous size.
        val frontPulse = scale(pulseFront, pulseFront.scaleX, startScale).setDuration(pulseDuration)
        val backPulse = scale(pulseBack, pulseBack.scaleX, endScale).setDuration(pulseDuration)

        // The flag is cleared in doOnEnd, which also fires after a cancel, so it cannot stay true
        // after the set stops.
        isAnimating = true
        animatorSet = AnimatorSet().apply {
            playTogether(frontPulse, backPulse)
            doOnEnd { isAnimating = false }
        }
        animatorSet?.start()

        // Alpha is set at once and is not animated.
        pulseFront.alpha = 1F
        pulseBack.alpha = backAlpha
    }

    override fun onDetachedFromWindow() {
        // A null token removes all pending callbacks and messages, so queued tasks do not run
        // against a detached view.
        animationHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun playSpeakAnimation() {
        binding.animSpeak.apply {
            // A second call while speaking returns from apply, which is the last statement, so the
            // method does nothing.
            if (!speakStarted) {
                speakStarted = true
            } else {
                return@apply
            }

            if (isAnimating) {
                // Old listeners are removed before cancelling, so they do not react to this
                // cancel.
                removeAllAnimatorListeners()
                addAnimatorListener(AnimationStartListener(this, this@AiCompanionView, 1))
                cancelAnimation()
            } else {
                setAnimation(speakStartPath)
                // Repeat count 0 plays the start clip once.
                setRepeatCount(0)
                addAnimatorListener(AnimationStartListener(this, this@AiCompanionView, 0))
                playAnimation()
            }
        }
    }

    fun setCompanion(modelType: CompanionType) {
        companion = modelType
        binding.animSmile.apply {
            setAnimation(companion.animationPath)
        }
    }

    fun setName(name: String) {
        binding.tvName.text = name
    }

    fun setRole(role: String) {
        binding.tvAiRole.text = role
    }

    fun setOnTasksClickListener(action: (() -> Unit)) {
        binding.btnAiTasks.setOnSafeClickListener { action() }
    }

    /** Stops the speaking mouth: the end clip plays once, then speakStarted is cleared. */
    fun stopSpeakAnimation() {
        // Nothing happens if speaking never started.
        if (speakStarted) {
            binding.animSpeak.removeAllAnimatorListeners()
            binding.animSpeak.addAnimatorListener(AnimationStartListener(binding.animSpeak, this, 2))
        }
    }

    /**
     * The same from and to values are used for both axes, so the view scales uniformly.
     */
    private fun scale(view: View, from: Float, to: Float) = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to)
    )

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
