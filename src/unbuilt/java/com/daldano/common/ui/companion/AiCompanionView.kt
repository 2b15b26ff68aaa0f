package com.daldano.common.ui.companion

import android.animation.AnimatorSet
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.engbright.R
import app.core.AiCompanionBinding
import app.core.AnimationStartListener
import app.core.AnimatorFactory
import app.core.CallbackDispatcher
import app.core.CompanionAnimationListener
import app.core.CompanionAnimationTask
import app.core.CompanionType
import app.core.ActionClickListener
import app.core.ColorAnimator
import app.core.FloatRange
import app.core.IntSet
import app.core.ViewClickHelper

class AiCompanionView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    /**
     * GirlInSuit is the default until setCompanion is called; init applies it to the smile
     * animation.
     */
    private var companion: CompanionType = CompanionType.GirlInSuit
    val smileAnimationPath: String = "animations/ai/girl_mouth_smile.json"
    val speakStartPath: String = "animations/ai/girl_mouth_speak_start.json"
    val speakMiddlePath: String = "animations/ai/girl_mouth_speak_middle.json"
    val speakEndPath: String = "animations/ai/girl_mouth_speak_end.json"
    val binding: AiCompanionBinding =
        AiCompanionBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_companion, this, false)
            .apply { addView(this) })
    private val handler: Handler = Handler(Looper.getMainLooper())
    var speakStarted = false
    var animatorSet: AnimatorSet? = null
    var speakFinished = false
    var isAnimating = false
    var pendingCount: Int = 0
    var sequenceIndex = 0

    init {
        ColorAnimator.initLottie(binding.animSmile)
        ColorAnimator.initLottie(binding.animShadow)
        ColorAnimator.initLottie(binding.animSpeak)

        // The two tasks are posted once, at 3 s and 8 s after creation. Any repeating must come
        // from the tasks themselves, and all of them are dropped when the view is detached.
        val initialDelay = 3000L
        handler.postDelayed(CompanionAnimationTask(this, 1), initialDelay)

        val repeatInterval = 8000L
        handler.postDelayed(CompanionAnimationTask(this, 0), repeatInterval)

        setCompanion(companion)
    }

    fun animatePulse() {
        // nextInt(94, 108) times 0.01 gives a random scale from 0.94 to about 1.08, assuming an
        // exclusive upper bound; the back layer uses 0.90 to about 1.07.
        val startScale = IntSet.instance.nextInt(94, 108) * 0.01f
        val endScale = IntSet.instance.nextInt(90, 107) * 0.01f
        val (pulseFront, pulseBack) = binding.run { viewPulseFront to viewPulseBack }
        val pulseDuration = 150L
        val backAlpha = 0.4f

        val frontPulse = AnimatorFactory.createAnimator(
            CallbackDispatcher(19, FloatRange(pulseFront.scaleX, startScale)),
            pulseFront,
            pulseDuration, 0L, 12
        )
        val backPulse = AnimatorFactory.createAnimator(
            CallbackDispatcher(19, FloatRange(pulseBack.scaleX, endScale)),
            pulseBack,
            pulseDuration, 0L, 12
        )

        // isAnimating is set before the set starts, so listener code sees it as true during the
        // pulse.
        isAnimating = true
        animatorSet = AnimatorSet().apply {
            playTogether(frontPulse, backPulse)
            addListener(CompanionAnimationListener(this@AiCompanionView, 0))
        }
        animatorSet?.start()

        // Alphas are set right after start, so the back pulse always shows at 40% under a fully
        // opaque front.
        pulseFront.alpha = 1F
        pulseBack.alpha = backAlpha
    }

    override fun onDetachedFromWindow() {
        // Clears every pending delayed task so none of them runs against a detached view.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun playSpeakAnimation() {
        binding.animSpeak.apply {
            // speakStarted guards against overlapping speak sequences; while it is true, further
            // calls do nothing.
            if (!speakStarted) {
                speakStarted = true
            } else {
                return@apply
            }

            if (x_3.i()) {
                h()
                c(CompanionAnimationListener(this@AiCompanionView, 1))
                d()
            } else {
                setAnimation(speakStartPath)
                setRepeatCount(0)
                c(AnimationStartListener(this, this@AiCompanionView, 0))
                g()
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
        ViewClickHelper.setClickListener(binding.btnAiTasks, ActionClickListener(0, action))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
