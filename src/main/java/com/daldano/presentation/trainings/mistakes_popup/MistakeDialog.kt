/*
 * Shows a bottom-sheet popup that sets the user's answer beside the correct one after a training
 * mistake, with sound icons and next, retry or skip buttons. The dialog is built with a
 * MistakeModel and a dismiss callback. onViewCreated shapes the buttons by speech mode, hands the
 * model to the presenter as its timers, and fills both answer panels through the presenter's view.
 * Sound icon taps go to presenter.startTimer. The shouldInvokeOnDismiss flag decides whether
 * closing the dialog runs the callback: it is cleared after recreation and in the RETRY and
 * NO_SOUND modes, and the skip button sets it again.
 */
package com.daldano.presentation.trainings.mistakes_popup

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.engbright.R
import androidx.core.view.WindowCompat
import app.core.MistakeModel
import app.core.MistakeTimerCallback
import javax.inject.Provider
import app.core.ResultLayoutBinding
import app.core.SpeechMode
import app.core.setOnSafeClickListener
import com.daldano.presentation.trainings.NewBaseTrainingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MistakeDialog : Hilt_MistakeDialog<MistakeDialog, MistakeTimerCallback> {

    /**
     * Null only when the zero-argument constructor built the dialog; onCreate then closes it at
     * once.
     */
    private val mistakeData: MistakeModel?
    private val onDismissCallback: () -> Unit

    lateinit var binding: ResultLayoutBinding

    @Inject
    lateinit var mistakeDialogPresenter: Provider<MistakeTimerCallback>

    /**
     * Gate for onDismissCallback. It starts true, so in DEFAULT mode any dismissal runs the
     * callback, while in RETRY and NO_SOUND modes only skip does.
     */
    private var shouldInvokeOnDismiss = true

    constructor(
        pair: MistakeModel?,
        onDismiss: () -> Unit
    ) : super() {
        mistakeData = pair
        onDismissCallback = onDismiss
    }

    // default constructor because for process death and configuration changes we recreate
    // fragment with the default (zero-arg) constructor
    constructor() : this(null, {})

    /**
     * Picks the correct-answer or user-answer sound icon. Stopping also rewinds it to frame 0, so
     * the next play starts from the beginning rather than where it paused.
     */
    fun playAnimation(isCorrect: Boolean, shouldPlay: Boolean) {
        val animation =
            if (isCorrect) binding.correctAnswerSoundImage else binding.userAnswerSoundImage
        if (shouldPlay) animation.playAnimation() else {
            animation.pauseAnimation()
            animation.setFrame(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For process death and configuration changes
        if (mistakeData == null) {
            // A recreated dialog has no model to show, so it closes, and clearing the flag first
            // keeps onDismiss from running the callback for it.
            shouldInvokeOnDismiss = false
            dismiss()
        }
    }

    /**
     * Each call takes a new presenter instance from the Provider.
     */
    override fun createPresenter(): MistakeTimerCallback = mistakeDialogPresenter.get()

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mistakeDialogBinding = ResultLayoutBinding.bind(
            inflater.inflate(R.layout.dialog_mistake_popup, container, false)
        )
        binding = mistakeDialogBinding
        // The window is only touched when the dialog already has one; this switches its status-bar
        // icons to the light-background style.
        dialog?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (shouldInvokeOnDismiss) {
            onDismissCallback.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = mistakeData
        if (data != null) {
            // DEFAULT leaves only next. RETRY swaps next for retry and skip. NO_SOUND does the
            // same, hides both answer panels and shows a centered title instead.
            when (data.speechMode) {
                SpeechMode.DEFAULT -> {
                    binding.retryButton.visibility = View.GONE
                    binding.skipButton.visibility = View.GONE
                }
                SpeechMode.RETRY -> {
                    binding.nextButton.visibility = View.GONE
                    binding.retryButton.visibility = View.VISIBLE
                    binding.skipButton.visibility = View.VISIBLE
                    shouldInvokeOnDismiss = false
                }
                SpeechMode.NO_SOUND -> {
                    binding.titleTextView.text =
                        getString(R.string.mistakes_popup_title_stt_no_sound)
                    binding.titleTextView.gravity = Gravity.CENTER
                    binding.correctAnswerLayout.visibility = View.GONE
                    binding.correctAnswerTitle.visibility = View.GONE
                    binding.correctAnswerLabel.visibility = View.GONE
                    binding.userAnswerTitle.visibility = View.GONE
                    binding.userAnswerLayout.visibility = View.GONE
                    binding.yourAnswerLabel.visibility = View.GONE
                    binding.nextButton.visibility = View.GONE
                    binding.retryButton.visibility = View.VISIBLE
                    binding.skipButton.visibility = View.VISIBLE
                    shouldInvokeOnDismiss = false
                }
            }

            val presenter = presenter
            // The model reaches the presenter here, before any sound icon can be tapped and call
            // startTimer.
            presenter.timers = data

            // The panels are filled through the presenter's attached view; with no view attached
            // they keep the layout's own text.
            presenter.view?.let { dialog ->
                // USER
                val userData = data.userAnswer
                val subtitle = userData.subtitle
                val transliteration = userData.transliteration
                val soundId = userData.audioId
                val userBinding = dialog.binding
                userBinding.userAnswerTitle.text = userData.title
                userBinding.userAnswerSubtitle.text = subtitle
                userBinding.userAnswerSubtitle.visibility =
                    if (subtitle != null) View.VISIBLE else View.GONE
                // The user's sound icon appears only when the answer has an audioId, while the
                // correct answer's icon at the next block is always shown.
                userBinding.userAnswerSoundImage.visibility =
                    if (soundId != null) View.VISIBLE else View.GONE
                // The transliteration is wrapped in brackets, so "abc" is shown as "[abc]"; null
                // clears the text and the next step hides the view.
                userBinding.userAnswerTransliteration.text =
                    if (transliteration == null) null else "[$transliteration]"
                userBinding.userAnswerTransliteration.visibility =
                    if (transliteration != null) View.VISIBLE else View.GONE
            }

            presenter.view?.let { dialog ->
                // CORRECT
                val correctAnswer = data.correctAnswer
                val subtitle = correctAnswer.subtitle
                val transliteration = correctAnswer.transliteration
                val correctBinding = dialog.binding
                correctBinding.correctAnswerTitle.text = correctAnswer.title
                correctBinding.correctAnswerSubtitle.text = subtitle
                correctBinding.correctAnswerSubtitle.visibility =
                    if (subtitle != null) View.VISIBLE else View.GONE
                correctBinding.correctAnswerSoundImage.visibility = View.VISIBLE
                correctBinding.correctAnswerTransliteration.text =
                    if (transliteration == null) null else "[$transliteration]"
                correctBinding.correctAnswerTransliteration.visibility =
                    if (transliteration != null) View.VISIBLE else View.GONE
            }
        }

        // The boolean passed to startTimer tells the presenter which answer was tapped: true for
        // the correct one, false for the user's.
        binding.correctAnswerSoundImage.setOnSafeClickListener {
            presenter.startTimer(true)
        }


        binding.userAnswerSoundImage.setOnSafeClickListener {
            presenter.startTimer(false)
        }

        binding.nextButton.setOnSafeClickListener { dismiss() }
        // After a spoken answer: retry goes back to the speaking page (its microphone on again)
        // without moving on; skip moves on as a closed mistake does.
        binding.retryButton.setOnSafeClickListener {
            (parentFragment as? NewBaseTrainingFragment<*, *>)?.currentPageFragment()?.onWrongAnswer()
            dismiss()
        }
        binding.skipButton.setOnSafeClickListener {
            // The flag must be set before dismiss(), because onDismiss reads it; the callback then
            // runs as it does after next.
            shouldInvokeOnDismiss = true
            dismiss()
        }
    }
}
