package com.daldano.presentation.trainings.words_in_sentences.answer_dialog

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.AnalysisState
import app.core.AnalyzingState
import app.core.Api30InsetsController
import app.core.Api35InsetsController
import app.core.BackgroundSchedulers
import app.core.DisposableUtils
import app.core.DotItemDecoration
import app.core.ErrorConsumer4
import app.core.ExerciseType
import app.core.ExpandableBottomSheetDialog
import app.core.FeedbackState
import app.core.ImeController
import javax.inject.Provider
import app.core.IntValueHolder2
import app.core.ItemList
import app.core.LegacyInsetsController
import app.core.LoadErrorConsumer
import app.core.LottieLoadListener
import app.core.LottieLoader
import app.core.LottieWinkListener
import app.core.MainThreadScheduler
import app.core.NoNetworkState
import app.core.PendingState
import app.core.PeriodicTimer
import app.core.ResultListener
import app.core.ScheduledSingle
import app.core.SentenceVerdict
import app.core.TaskObserver
import app.core.TextDecorator
import app.core.setOnClick
import app.core.startAnimation
import app.core.LottieComposition
import com.engbright.R
import com.engbright.databinding.DialogWordsInSentencesAnswerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random

@AndroidEntryPoint
class WordsInSentencesAnswerDialogFragment(
    private val sentenceId: Long,
    private val params: Serializable,
    private val source: ExerciseType,
    private val resultListener: ResultListener
) : BaseBottomSheetFragment<WordsInSentencesAnswerDialogFragment, WordsInSentencesMistakeDialogPresenter>() {
    @Inject
    lateinit var wordsInSentencesMistakeDialogPresenter: Provider<WordsInSentencesMistakeDialogPresenter>

    @Inject
    lateinit var textDecorator: TextDecorator
    lateinit var binding: DialogWordsInSentencesAnswerBinding
    private var pendingAnalysis: TaskObserver? = null
    var pendingResult: DotItemDecoration? = null
    var loadingAnimationOne: LottieComposition? = null
    var loadingAnimationTwo: LottieComposition? = null
    var resultAnimation: LottieComposition? = null
    var errorAnimation: LottieComposition? = null
    private var dotCount: Int = 1

    /**
     * Each flag in dv.flags picks one color, success for true and danger for false, and the colors
     * are passed to applySpans in flag order.
     */
    fun buildColoredSentence(dv: SentenceVerdict): SpannableStringBuilder {
        val colors = dv.flags.map {
            if (it) R.color.text_success else R.color.text_danger
        }.map {
            IntValueHolder2(it)
        }.toTypedArray()
        return textDecorator.applySpans(dv.sentence, *colors)
    }

    /**
     * Plays resultAnimation once, forward; it must already be loaded, or the !! throws.
     */
    fun showResultAnimation() {
        setAnimationLooping(false)
        setAnimationSpeed(false)
        binding.animationView.setComposition(resultAnimation!!)
        binding.animationView.playAnimation()
    }

    fun setStatusText(text: String) {
        binding.statusText.text = text
    }

    /**
     * The first when picks the animation and the second sets the text and touch handling; only
     * AnalyzingState loops, every other state plays the result animation once.
     */
    fun renderState(dv: AnalysisState) {
        when (dv) {
            is FeedbackState -> {
                showResultAnimation()
            }
            AnalyzingState -> {
                setAnimationLooping(true)
                val composition = if (Random.nextBoolean()) {
                    loadingAnimationOne
                } else {
                    loadingAnimationTwo
                }
                // Throws if the chosen loading composition has not finished loading yet.
                binding.animationView.setComposition(composition!!)
                binding.animationView.playAnimation()
            }
            NoNetworkState -> {
                showResultAnimation()
            }
            is ItemList -> {
                showResultAnimation()
            }
        }

        when (dv) {
            is AnalyzingState -> {
                // Any earlier ticker is disposed first so repeated AnalyzingState renders never
                // run two timers at once.
                pendingAnalysis?.let { DisposableUtils.dispose(it) }
                val msg = getString(R.string.analyzing_your_answer)
                val dots = StringBuilder(msg)
                // dotCount starts at 1 and never resets, so the dots keep growing, e.g. "…" + "."
                // then "…" + ".." on later renders.
                repeat(dotCount) {
                    dots.append(".")
                }
                setStatusText(dots.toString())
                // one tick per second on the main thread while the answer is analyzed
                val scheduler = BackgroundSchedulers.computation
                Objects.requireNonNull(TimeUnit.SECONDS, "unit is null")
                Objects.requireNonNull(scheduler, "scheduler is null")
                // Both the initial delay and the period are 1 second; max(0, 1) is always 1.
                val ticks = PeriodicTimer(Math.max(0L, 1L), Math.max(0L, 1L), scheduler)
                    .subscribeOn(MainThreadScheduler.get())
                    .observeOn(MainThreadScheduler.get())
                // dotCount++ hands the presenter the value before the increment, so the first tick
                // passes 1.
                val observer = TaskObserver({ presenter.onNextTick(dotCount++) }, ErrorConsumer4.INSTANCE)
                ticks.subscribe(observer)
                pendingAnalysis = observer
            }

            is FeedbackState -> {
                pendingAnalysis?.let { DisposableUtils.dispose(it) }
                setStatusText(dv.text)
                // Once a final result is shown, any touch on the answer view dismisses the dialog;
                // returning false leaves the touch unconsumed.
                binding.answerView.setOnTouchListener { _, _ ->
                    dismiss()
                    false
                }
            }

            is NoNetworkState -> {
                pendingAnalysis?.let { DisposableUtils.dispose(it) }
                binding.answerView.setOnTouchListener { _, _ ->
                    dismiss()
                    false
                }
                setStatusText(getString(R.string.no_network_connection))
            }

            is ItemList -> {
                pendingAnalysis?.let { DisposableUtils.dispose(it) }
                var text = getString(R.string.missing_significant_part_of_the_sentence)
                // Missing items are appended after the message, comma separated, e.g. "msg a, b".
                text += " " + dv.items.joinToString(", ")
                binding.answerView.setOnTouchListener { _, _ ->
                    dismiss()
                    false
                }
                setStatusText(text)
            }
        }
    }

    fun setAnimationLooping(looping: Boolean) {
        binding.animationView.repeatCount = if (looping) {
            ValueAnimator.INFINITE
        } else {
            0
        }
    }

    fun setAnimationSpeed(reverse: Boolean) {
        binding.animationView.speed = if (reverse) {
            -1.0f
        } else {
            +1.0f
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWordsInSentencesAnswerBinding.bind(inflater.inflate(R.layout.dialog_words_in_sentences_answer, container, false))
        // The loads are asynchronous; the compositions stay null until their listeners fill them,
        // which is why later uses are null-checked or rely on !!.
        LottieLoader.load(binding.root.context, "animations/ai/ai_load_1.json").addListener(LottieLoadListener(this, 0))
        LottieLoader.load(binding.root.context, "animations/ai/ai_load_2.json").addListener(LottieLoadListener(this, 1))
        LottieLoader.load(binding.root.context, "animations/ai/ai_load_to_face.json").addListener(LottieLoadListener(this, 2))
        LottieLoader.load(binding.root.context, "animations/ai/ai_look_down_start.json").addListener(LottieLoadListener(this, 3))
        LottieLoader.load(binding.root.context, "animations/ai/ai_wink.json").addListener(LottieWinkListener(this))
        (dialog?.window)?.run {
            val imeController = ImeController(decorView)
            val sdk = Build.VERSION.SDK_INT
            // The insets controller is chosen by API level, 35 and up, then 30 and up, then older,
            // so light status bars work on each.
            val insetsController = if (sdk >= 35) {
                Api35InsetsController(this, imeController)
            } else if (sdk >= 30) {
                Api30InsetsController(this, imeController)
            } else {
                LegacyInsetsController(this, imeController)
            }
            insetsController.applyLightStatusBars(true)
        }
        (dialog as? ExpandableBottomSheetDialog)?.run {
            // If the behavior is not created yet, ensureBehavior creates it before it is read
            // again.
            val bottomSheetBehavior = behavior ?: run {
                ensureBehavior()
                behavior
            }
            bottomSheetBehavior?.run {
                // The sheet is kept fully expanded and cannot be dragged or hidden; with the
                // cancel flag below, closing happens only through dismiss.
                this.isHideable = false
                this.isDraggable = false
                this.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        showsDialog = false
        dialog?.setCancelable(false)
        return binding.root
    }

    /**
     * The result is delivered only when pendingResult was set; dismissing before that notifies no
     * one.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        pendingResult?.apply {
            // The unchecked casts assume lock holds a String and pending holds a PendingState; any
            // other type throws here.
            resultListener.onResult(this.done, this.lock as String, this.pending as PendingState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hand the arguments to the presenter and load the sentence
        val dialogPresenter = presenter
        // The presenter fields are set before the load starts so onSentenceLoaded sees them.
        dialogPresenter.sentenceId = sentenceId
        dialogPresenter.params = params
        dialogPresenter.source = source
        val loading = dialogPresenter.interactor.repository.loadSentence(sentenceId)
            .subscribeOn(BackgroundSchedulers.io)
        val loadDisposable = ScheduledSingle(loading, MainThreadScheduler.get(), 0)
            .subscribe({ dialogPresenter.onSentenceLoaded(it) }, LoadErrorConsumer.INSTANCE)
        // The load is tracked by the presenter's disposables so it stops with the presenter.
        dialogPresenter.disposables.add(loadDisposable)
        binding.actionButton.setOnClick {
            dismiss()
        }
        binding.lottieFirst.setOnClick {
            loadingAnimationOne?.let { binding.animationView.setComposition(it) }
            binding.animationView.playAnimation()
        }
        binding.lottieSecond.setOnClick {
            loadingAnimationTwo?.let { binding.animationView.setComposition(it) }
            binding.animationView.playAnimation()
        }
        binding.secondaryButton.setOnClick {
            errorAnimation?.let { binding.animationView.setComposition(it) }
            binding.animationView.playAnimation()
        }
        binding.lottieFirst.startAnimation()
        binding.lottieSecond.startAnimation()
        binding.animationView.startAnimation()
    }

    override fun createPresenter(): WordsInSentencesMistakeDialogPresenter {
        return wordsInSentencesMistakeDialogPresenter.get()
    }
}
