/*
 * A non-cancelable bottom sheet that shows the verdict on a user's sentence in a
 * words-in-sentences exercise, with Lottie animations around it. onCreateView inflates the layout,
 * starts asynchronous loads of the animation assets and locks the sheet expanded. onViewCreated
 * then hands sentenceId, params and source to the presenter, loads the sentence on the io
 * scheduler, passes it to onSentenceLoaded on the main thread and wires the buttons. renderState
 * takes an AnalysisState, chooses an animation and then the status text, and keeps a one-second
 * ticker in pendingAnalysis while analysis runs. Every other state disposes that ticker and lets a
 * touch on answerView dismiss the dialog; onDismiss disposes it too and calls resultListener.
 */
package com.daldano.presentation.trainings.words_in_sentences.answer_dialog

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import app.core.AnalysisState
import app.core.AnalyzingState
import app.core.DispatchHandler
import app.core.DialogWordsInSentencesAnswerBinding
import app.core.ExerciseType
import app.core.FeedbackState
import javax.inject.Provider
import app.core.IntValueHolder2
import app.core.ItemList
import app.core.NoNetworkState
import app.core.SentenceVerdict
import app.core.TypedHolder
import app.core.WordsInSentencesMistakeDialogPresenter
import app.core.setOnSafeClickListener
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.engbright.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.Serializable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random

/**
 * The constructor values live only in these fields and reach the presenter in onViewCreated; a
 * no-argument construction gets sentenceId 0, no params, INSERT_WORD and a listener that does
 * nothing.
 */
@AndroidEntryPoint
class WordsInSentencesAnswerDialogFragment(
    private val sentenceId: Long = 0,
    private val params: Serializable? = null,
    private val source: ExerciseType = ExerciseType.INSERT_WORD,
    private val resultListener: () -> Unit = {}
) : Hilt_WordsInSentencesAnswerDialogFragment<WordsInSentencesAnswerDialogFragment, WordsInSentencesMistakeDialogPresenter>() {
    // A Provider, so createPresenter obtains the presenter from the injector on demand rather than
    // at injection time.
    @Inject
    lateinit var wordsInSentencesMistakeDialogPresenter: Provider<WordsInSentencesMistakeDialogPresenter>

    @Inject
    lateinit var textDecorator: TypedHolder
    // Assigned in onCreateView; being lateinit, any use before that throws.
    lateinit var binding: DialogWordsInSentencesAnswerBinding
    // The dots ticker; it is disposed before a new one is stored, so at most one runs at a time.
    private var pendingAnalysis: Disposable? = null
    var loadingAnimationOne: LottieComposition? = null
    var loadingAnimationTwo: LottieComposition? = null
    var resultAnimation: LottieComposition? = null
    var errorAnimation: LottieComposition? = null
    // Number of dots after the analyzing message; starting at 1, the first text is the message
    // plus a single dot. JvmField exposes it as a plain public field.
    @JvmField
    var dotCount: Int = 1

    // Each flag becomes a success or danger colour resource, in flag order, and is passed as
    // varargs to applySpans with the sentence; flags [true, false] give [text_success,
    // text_danger].
    fun buildColoredSentence(dv: SentenceVerdict): SpannableStringBuilder {
        val colors = dv.flags.map {
            if (it) R.color.text_success else R.color.text_danger
        }.map {
            IntValueHolder2(it)
        }.toTypedArray()
        return textDecorator.applySpans(dv.sentence, *colors)
    }

    /**
     * Plays resultAnimation once, forward, once it has loaded.
     */
    fun showResultAnimation() {
        // Looping off and speed forward come first, so a composition left looping by the analyzing
        // state plays once. If resultAnimation has not loaded yet, playAnimation replays whatever
        // composition is already set.
        setAnimationLooping(false)
        setAnimationSpeed(false)
        resultAnimation?.let { binding.animationView.setComposition(it) }
        binding.animationView.playAnimation()
    }

    fun setStatusText(text: String) {
        binding.statusText.text = text
    }

    fun renderState(dv: AnalysisState) {
        // Two passes over the same state: this one picks and plays the animation, the second sets
        // the text and touch handling.
        when (dv) {
            is FeedbackState -> {
                showResultAnimation()
            }
            AnalyzingState -> {
                setAnimationLooping(true)
                // Either loading composition may still be null, in which case the currently set
                // composition simply loops.
                val composition = if (Random.nextBoolean()) {
                    loadingAnimationOne
                } else {
                    loadingAnimationTwo
                }
                composition?.let { binding.animationView.setComposition(it) }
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
                // Disposing first means a repeated AnalyzingState replaces the ticker instead of
                // stacking a second one.
                pendingAnalysis?.dispose()
                val msg = getString(R.string.analyzing_your_answer)
                val dots = StringBuilder(msg)
                repeat(dotCount) {
                    dots.append(".")
                }
                setStatusText(dots.toString())
                // one tick per second on the main thread while the answer is analyzed; each tick
                // is DispatchHandler's kind 11, which cycles the dots 1, 2, 3, 1
                pendingAnalysis = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DispatchHandler(11, this), { it.printStackTrace() })
            }

            is FeedbackState -> {
                pendingAnalysis?.dispose()
                setStatusText(dv.text)
                // Returning false leaves the touch unconsumed, so the view still gets its own
                // handling after dismiss is called.
                binding.answerView.setOnTouchListener { _, _ ->
                    dismiss()
                    false
                }
            }

            is NoNetworkState -> {
                pendingAnalysis?.dispose()
                binding.answerView.setOnTouchListener { _, _ ->
                    dismiss()
                    false
                }
                setStatusText(getString(R.string.no_network_connection))
            }

            is ItemList -> {
                pendingAnalysis?.dispose()
                // For items ["subject", "verb"] the status reads the message followed by "
                // subject, verb".
                var text = getString(R.string.missing_significant_part_of_the_sentence)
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
        // INFINITE repeats without end; 0 plays the animation a single time.
        binding.animationView.repeatCount = if (looping) {
            ValueAnimator.INFINITE
        } else {
            0
        }
    }

    fun setAnimationSpeed(reverse: Boolean) {
        // A negative speed runs the composition backward; only showResultAnimation calls this,
        // always with false.
        binding.animationView.speed = if (reverse) {
            -1.0f
        } else {
            +1.0f
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog, not the container, owns the returned root.
        binding = DialogWordsInSentencesAnswerBinding.bind(inflater.inflate(R.layout.dialog_words_in_sentences_answer, container, false))
        // The loads are asynchronous; the compositions stay null until their listeners fill them,
        // which is why later uses are null-checked.
        LottieCompositionFactory.fromAsset(binding.root.context, "animations/ai/ai_load_1.json").addListener { loadingAnimationOne = it }
        LottieCompositionFactory.fromAsset(binding.root.context, "animations/ai/ai_load_2.json").addListener { loadingAnimationTwo = it }
        LottieCompositionFactory.fromAsset(binding.root.context, "animations/ai/ai_load_to_face.json").addListener { resultAnimation = it }
        LottieCompositionFactory.fromAsset(binding.root.context, "animations/ai/ai_look_down_start.json").addListener { errorAnimation = it }
        // The wink composition is shared by both small animation views, which start playing in
        // onViewCreated.
        LottieCompositionFactory.fromAsset(binding.root.context, "animations/ai/ai_wink.json").addListener {
            binding.lottieFirst.setComposition(it)
            binding.lottieSecond.setComposition(it)
        }
        dialog?.window?.let { WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = true }
        (dialog as? BottomSheetDialog)?.behavior?.run {
            this.isHideable = false
            this.isDraggable = false
            this.state = BottomSheetBehavior.STATE_EXPANDED
        }
        isCancelable = false
        return binding.root
    }

    /**
     * The training goes on once the dialog closes.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // Stops the ticker so it no longer updates the status text once the dialog has closed.
        pendingAnalysis?.dispose()
        resultListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hand the arguments to the presenter and load the sentence
        val dialogPresenter = presenter
        dialogPresenter.sentenceId = sentenceId
        dialogPresenter.params = params
        dialogPresenter.source = source
        // The repository result is cast to a Single and each item to TranslationSentenceModel;
        // errors are only printed, so a failed load leaves the dialog without a sentence.
        val loadDisposable = (dialogPresenter.repository.sentenceRepository.observeSentencesFor(sentenceId) as io.reactivex.rxjava3.core.Single<*>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dialogPresenter.onSentenceLoaded(it as app.core.TranslationSentenceModel) }, { error: Throwable -> error.printStackTrace() })
        // The load subscription is kept in the presenter's disposables rather than in this
        // fragment.
        dialogPresenter.disposables.add(loadDisposable)
        binding.actionButton.setOnSafeClickListener {
            dismiss()
        }
        // The two small views and the secondary button each swap a loading or error composition
        // into animationView and play it, when that composition has loaded.
        binding.lottieFirst.setOnSafeClickListener {
            loadingAnimationOne?.let { binding.animationView.setComposition(it) }
            binding.animationView.playAnimation()
        }
        binding.lottieSecond.setOnSafeClickListener {
            loadingAnimationTwo?.let { binding.animationView.setComposition(it) }
            binding.animationView.playAnimation()
        }
        binding.secondaryButton.setOnSafeClickListener {
            errorAnimation?.let { binding.animationView.setComposition(it) }
            binding.animationView.playAnimation()
        }
        // Starts all three views once the view is ready, before any state has been rendered.
        binding.lottieFirst.playAnimation()
        binding.lottieSecond.playAnimation()
        binding.animationView.playAnimation()
    }

    override fun createPresenter(): WordsInSentencesMistakeDialogPresenter {
        // Called by the base class whenever it needs a presenter; each call asks the injected
        // provider.
        return wordsInSentencesMistakeDialogPresenter.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy re-created from saved state has lost its sentence and listener, so it closes at once.
        if (savedInstanceState != null) dismiss()
    }
}
