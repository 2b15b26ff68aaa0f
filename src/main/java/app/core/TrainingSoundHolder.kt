/*
 * Ties one keyboard-input page to a KeyboardInputPresenter that the init block builds from the
 * Hilt entry point's providers. As letters are typed, updateText mirrors them into
 * correctAnswerTextView. When the text is complete, onTextComplete turns input off, hides the hint
 * and compares the text with the state's word. It then shows the result, plays sounds and either
 * schedules numbered PresenterAction steps or reports the wrong answer to trainingPresenter. Most
 * of these methods reach the views through presenter.view cast to TrainingSoundHolder, so the
 * presenter's view must be of that type or the casts throw. updateSoundIcons drives Lottie icons
 * inside popupWindow and does nothing while popupWindow is null.
 */
package app.core

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.daldano.presentation.trainings.NewBaseTrainingFragment
import com.engbright.R
import dagger.hilt.EntryPoints

/**
 * The constructor page typed on the training screen's keyboard: the translation is shown and the
 * word is put together from its letters (KeyboardInputPresenter); [trainingPresenter] is the training's
 * presenter.
 */
class TrainingSoundHolder(
    val trainingPresenter: NewBaseTrainingPresenter,
    val fragment: NewBaseTrainingFragment<*, *>?,
    binding: ConstructorBinding
) : BaseBindingHolder(binding) {
    /**
     * Assigned in the init block at the end of the class body, so it is set once construction
     * returns.
     */
    override lateinit var presenter: KeyboardInputPresenter
    /**
     * Only read by updateSoundIcons; while it is null, those calls change nothing.
     */
    var popupWindow: PopupWindow? = null

    /**
     * With the audio player enabled, the next step waits for the word to finish playing; otherwise it
     * runs after a fixed 500 ms.
     */
    fun onContinue() {
        val p = presenter
        if (p.audioPlayer.isSoundEnabled()) {
            // The two paths end in different PresenterAction codes: 5 after the word's playback,
            // and 6 after the delay.
            EventTracker.playWordThen(p.wordPlayer, p.state.word.id, { PresenterAction(p, 5).invoke() })
        } else {
            AppUtils.scheduleDelayed(p, 500L, PresenterAction(p, 6))
        }
    }

    /**
     * onTextComplete calls this with the typed text on a match and with the expected word on a
     * mismatch; getColor is given a null theme.
     */
    fun showSuccessText(string: String) {
        val viewBinding = binding as ConstructorBinding
        val correctAnswerTextView: TextView = viewBinding.correctAnswerTextView
        correctAnswerTextView.text = string
        correctAnswerTextView
            .setTextColor(viewBinding.root.resources.getColor(R.color.text_success, null))
    }

    /** The keyboard's text so far. */
    override fun updateText(text: String) {
        // Goes through presenter.view rather than this holder's own binding, so it writes to
        // whichever holder is the presenter's view.
        val correctAnswerTextView: TextView =
            ((presenter.view as TrainingSoundHolder).binding as ConstructorBinding).correctAnswerTextView
        correctAnswerTextView.text = text
    }

    /** The keyboard's text has the word's length: it is checked. */
    override fun onTextComplete(text: String) {
        val string = text
        val p = presenter
        // Input is disabled before the result is shown; nothing in this method turns it back on.
        p.inputEnabled = false
        ((p.view as TrainingSoundHolder).binding as ConstructorBinding).hintImageView.setVisibility(View.GONE)
        // The comparison ignores case, so typed "Apple" matches the word text "apple".
        val isCorrect = p.state.word.text.equals(string, true)

        val audioPlayer = p.audioPlayer

        if (isCorrect) {
            (p.view as TrainingSoundHolder).showSuccessText(string)
            if (audioPlayer.isSoundEnabled()) {
                audioPlayer.playCorrectSound()
                // On a match with sound, the correct-answer sound plays and action 0 runs after
                // 200 ms; without sound, action 1 runs after 500 ms.
                AppUtils.scheduleDelayed(p, 200L, PresenterAction(p, 0))
            } else {
                AppUtils.scheduleDelayed(p, 500L, PresenterAction(p, 1))
            }
        } else {
            if (audioPlayer.isSoundEnabled()) {
                audioPlayer.playWrongSound()
            } else {
                // With the audio player disabled, the word itself is played in place of the
                // wrong-answer sound.
                EventTracker.playWord(p.wordPlayer, p.state.word.id)
            }
            (p.view as TrainingSoundHolder).showSuccessText(p.state.word.text)
            // On a mismatch the expected word fills the success view, and the typed text appears
            // struck through in the now visible wrong-answer view. For example, typing "aple" for
            // "apple" shows "apple" above a struck-out "aple".
            val wrongAnswerTextView: TextView =
                ((p.view as TrainingSoundHolder).binding as ConstructorBinding).wrongAnswerTextView
            wrongAnswerTextView.visibility = View.VISIBLE
            val spannableString = SpannableString(string)
            // The span runs from 0 to the full length, so every typed character is struck, with
            // flags 0.
            spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, 0)
            // Only wrong answers are passed to trainingPresenter.reportAnswer here, carrying the
            // typed text.
            wrongAnswerTextView.text = spannableString
            (p.view as TrainingSoundHolder).trainingPresenter.reportAnswer(userInput = string)
        }
    }

    /**
     * Each flag drives one Lottie view in popupWindow: true plays its animation, while false
     * pauses it and rewinds it to frame 0 so it rests on the first frame. Both views are looked up
     * again on every call.
     */
    fun updateSoundIcons(isSlowPlaying: Boolean, isPlaying: Boolean) {
        if (isPlaying) {
            popupWindow?.let { (it.contentView.findViewById<View>(R.id.soundImageView) as LottieAnimationView).playAnimation() }
        } else {
            popupWindow?.let { (it.contentView.findViewById<View>(R.id.soundImageView) as LottieAnimationView).pauseAnimation() }
            popupWindow?.let { (it.contentView.findViewById<View>(R.id.soundImageView) as LottieAnimationView).setFrame(0) }
        }
        if (isSlowPlaying) {
            popupWindow?.let { (it.contentView.findViewById<View>(R.id.soundSlowImageView) as LottieAnimationView).playAnimation() }
        } else {
            popupWindow?.let { (it.contentView.findViewById<View>(R.id.soundSlowImageView) as LottieAnimationView).pauseAnimation() }
            popupWindow?.let { (it.contentView.findViewById<View>(R.id.soundSlowImageView) as LottieAnimationView).setFrame(0) }
        }
    }

    init {
        // The application context is handed to EntryPoints.get, so the component comes from the
        // application level rather than from this view's context.
        val applicationContext = binding.root.context.applicationContext
        val component = EntryPoints.get(
            applicationContext,
            Marker::class.java
        ) as AppComponent
        // The presenter is created from the application component's providers.
        this.presenter =
            KeyboardInputPresenter(
                component.audioPlayer.get() as AudioPlayer,
                component.eventTrackerProvider.get() as EventTracker,
                component.notificationSwitchState.get() as NotificationSwitchState,
                component.eventLoggerProvider.get() as EventLogger
            )
    }
}
