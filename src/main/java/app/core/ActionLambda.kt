/*
 * Handles one tap or callback by running the action chosen by kind: grading a four-choice answer
 * (kinds 1 and 2), passing a topic row's id to its listener, toggling speech recognition, or
 * checking identified languages against the practice direction. Each branch casts owner and arg to
 * the types it expects, so a kind must be built with matching values or the cast throws
 * ClassCastException. The two answer kinds share presenter state. canAnswer is cleared on the
 * first tap. The answers list gives positions into the view's answer widgets. The training
 * presenter then gets either the next step or reportAnswer. Every branch returns Unit.
 */
package app.core

import android.Manifest
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.speech.SpeechRecognizer
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.daldano.domain.TranslationPracticeDirection
import com.google.mlkit.nl.languageid.IdentifiedLanguage
import io.reactivex.rxjava3.core.SingleEmitter

// Several click and callback actions merged into one class; [kind] selects the one that runs (the
// other kinds wait in ActionLambda.screens.kt). Kind 5 is the training tab's topic row, kind 8 the
// translation practice's answer language.
class ActionLambda(
    val owner: Any?,
    val kind: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    /**
     * p1 is the callback argument (the tapped view); the answer clicks ignore it.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds not handled below fall through to the final return Unit and do nothing.
        when (kind) {
            1 -> {
                val item = arg as ChoiceOfFourAnswerModel
                val presenter = (owner as AnimationViewHolder).presenter
                val clickedId = item.id
                val audioPlayer = presenter.audioPlayer
                // canAnswer is cleared before any other work, so a second tap on the same question
                // is ignored; nothing in this class sets it back to true.
                if (presenter.canAnswer) {
                    presenter.canAnswer = false
                    // Positions come from the answers list and index straight into answerTexts(),
                    // so both must list the answers in the same order.
                    val correctPosition = presenter.state.answers.indexOfFirst {
                        it.id == presenter.state.word.id
                    }
                    val clickedPosition = presenter.state.answers.indexOfFirst {
                        it.id == clickedId
                    }
                    // Example: answer ids 3, 7, 9, 12 with word id 9 and a tap on 12 give
                    // correctPosition 2 and clickedPosition 3, so text 2 gets the success
                    // background, text 3 the fail background, and reportAnswer(12) is called.
                    if (correctPosition == clickedPosition) {
                        if (audioPlayer.isSoundEnabled()) {
                            audioPlayer.playCorrectSound()
                        }
                        val correctText = (presenter.view as AnimationViewHolder).answerTexts()[correctPosition] as TextView
                        correctText.setTextColor(correctText.context.getColor(com.engbright.R.color.text_constant_inverse))
                        correctText.setBackgroundColor(correctText.context.getColor(com.engbright.R.color.button_bg_success))
                        // A correct answer moves on through FragmentLambdaFunction kind 7 and
                        // returns early, so reportAnswer is reached only for wrong answers.
                        FragmentLambdaFunction(7, (presenter.view as AnimationViewHolder).trainingPresenter).invoke()
                        return Unit
                    }
                    if (audioPlayer.isSoundEnabled()) {
                        audioPlayer.playWrongSound()
                    }
                    // On a wrong answer the correct choice is painted as well, so the user sees
                    // both the right answer and their own.
                    val correctText = (presenter.view as AnimationViewHolder).answerTexts()[correctPosition] as TextView
                    correctText.setTextColor(correctText.context.getColor(com.engbright.R.color.text_constant_inverse))
                    correctText.setBackgroundColor(correctText.context.getColor(com.engbright.R.color.button_bg_success))
                    val clickedText = (presenter.view as AnimationViewHolder).answerTexts()[clickedPosition] as TextView
                    clickedText.setTextColor(clickedText.context.getColor(com.engbright.R.color.text_constant_inverse))
                    clickedText.setBackgroundColor(
                        clickedText.context.getColor(com.engbright.R.color.button_test_bg_fail)
                    )
                    (presenter.view as AnimationViewHolder).trainingPresenter.reportAnswer(answerId = clickedId)
                }
                return Unit
            }
            2 -> {
                val item = arg as ChoiceOfFourAnswerModel
                val presenter = (owner as PresentedScreen).presenter
                val wordPlayer = presenter.eventTracker
                val clickedId = item.id
                val audioPlayer = presenter.audioPlayer
                // Unlike kind 1, this branch paints the whole answer layout, not just the text,
                // and also says the word when answer sounds are off.
                if (!presenter.canAnswer) return Unit

                presenter.canAnswer = false
                // Correctness is decided by comparing ids directly here, where kind 1 compares
                // list positions.
                val isCorrectAnswer = presenter.state.word.id == clickedId
                val correctPosition = presenter.state.answers.indexOfFirst {
                    it.id == presenter.state.word.id
                }
                val correctScreen = presenter.view as PresentedScreen
                val correctView = correctScreen.answerTexts()[correctPosition] as TextView
                correctView.setTextColor(correctView.context.getColor(com.engbright.R.color.text_constant_inverse))
                val correctLayout = correctScreen.answerLayouts()[correctPosition] as ConstraintLayout
                correctLayout.setBackgroundColor(correctLayout.context.getColor(com.engbright.R.color.button_bg_success))
                if (!isCorrectAnswer) {
                    val clickedPosition = presenter.state.answers.indexOfFirst {
                        it.id == clickedId
                    }
                    val clickedScreen = presenter.view as PresentedScreen
                    val clickedView = clickedScreen.answerTexts()[clickedPosition] as TextView
                    clickedView.setTextColor(clickedView.context.getColor(com.engbright.R.color.text_constant_inverse))
                    val clickedLayout = clickedScreen.answerLayouts()[clickedPosition] as ConstraintLayout
                    clickedLayout.setBackgroundColor(clickedLayout.context.getColor(com.engbright.R.color.button_test_bg_fail))
                }
                val training = (presenter.view as PresentedScreen).trainingPresenter
                if (isCorrectAnswer) {
                    if (audioPlayer.isSoundEnabled()) {
                        // With sound on, the next step waits 200 ms after the correct sound
                        // starts; with sound off, the word is said and the next step follows it.
                        audioPlayer.playCorrectSound()
                        AppUtils.scheduleDelayed(presenter, 200L) { FragmentLambdaFunction(7, training).invoke() }
                    } else {
                        EventTracker.playWordThen(wordPlayer, presenter.state.word.id, callback = { FragmentLambdaFunction(7, training).invoke() })
                    }
                } else {
                    if (audioPlayer.isSoundEnabled()) {
                        audioPlayer.playWrongSound()
                    } else {
                        // The word is said on a wrong answer only when sound is off, mirroring
                        // the correct branch above.
                        EventTracker.playWord(wordPlayer, presenter.state.word.id)
                    }
                    // As in kind 1, only a wrong answer is passed to reportAnswer; a correct one
                    // continues through FragmentLambdaFunction kind 7 instead.
                    training.reportAnswer(answerId = clickedId)
                }
                return Unit
            }
            5 -> {
                val holder = owner as ViewHolderBase
                val listenerHolder = arg as ClickListenerHolder
                // The holder's item can be null, in which case the tap sends no event.
                val item = holder.item as DirectionItemData?
                if (item != null) {
                    listenerHolder.listener.invoke(DirectionItemEvent(item.id))
                }
                return Unit
            }
            4 -> {
                val fragment = owner as SpeechFragment
                val binding = arg as SpeechBinding
                val presenter = fragment.presenter
                val context = binding.root.context
                // The root view's context is the fragment's context wrapper around the activity.
                val baseContext = (context as ContextWrapper).baseContext
                val recognizerState = presenter.recognizerState
                val preferences = presenter.settings
                // The speech hint is shown once: its flag is cleared on the first tap.
                if (preferences.needToShowPronouncingArrow.getValue(NotificationSwitchState.PROPERTIES[10]) as Boolean) {
                    preferences.needToShowPronouncingArrow.setValue(false, NotificationSwitchState.PROPERTIES[10])
                }
                // Each tap toggles the recognizer: when idle it starts listening (after the
                // permission check), and when listening it stops.
                if (!recognizerState.listening) {
                    val activity = baseContext as ComponentActivity
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        // listening is set before the recognizer is created, so a repeated call
                        // in between does not start a second session.
                        if (!recognizerState.listening) {
                            recognizerState.listening = true
                            recognizerState.presenter = presenter
                            val recognizer = SpeechRecognizer.createSpeechRecognizer(baseContext)
                            recognizerState.recognizer = recognizer
                            // The listener is created once and reused across sessions, while a new
                            // recognizer is created on every start.
                            if (recognizerState.listener == null) {
                                recognizerState.listener = SpeechListener(recognizerState)
                            }
                            // createSpeechRecognizer may yield null here; the safe calls then
                            // leave listening true with no session running.
                            recognizer?.setRecognitionListener(recognizerState.listener)
                            // The extras are the string values of the RecognizerIntent constants:
                            // free-form language model, US English, at most 10 results.
                            val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                            intent.putExtra("android.speech.extra.LANGUAGE", "en-US")
                            intent.putExtra("android.speech.extra.MAX_RESULTS", 10)
                            recognizerState.recognizer?.startListening(intent)
                        }
                    } else {
                        // Once the microphone is allowed, the same tap starts listening.
                        presenter.disposables.add(
                            presenter.permissionChecker.request(Manifest.permission.RECORD_AUDIO, activity)
                                .subscribe({ granted -> if (granted) invoke(p1) }, { AppLogger2.INSTANCE.logError(it) })
                        )
                    }
                } else {
                    // Clearing listening after stopping lets the next tap start a fresh session.
                    recognizerState.recognizer?.stopListening()
                    recognizerState.listening = false
                }
                return Unit
            }
            8 -> {
                // Here p1 is the list of IdentifiedLanguage results from ML Kit language
                // identification, and the answer goes to the SingleEmitter rather than the return
                // value.
                val config = owner as TranslationPracticeConfig
                @Suppress("UNCHECKED_CAST")
                val emitter = arg as SingleEmitter<Boolean>
                // The expected language is the target of the practice: the native tag when
                // translating from English, the English tag when translating into it.
                val language = when (config.translationPracticeDirection) {
                    TranslationPracticeDirection.FROM_ENG_TO_NATIVE ->
                        config.nativeLanguageTag()
                    TranslationPracticeDirection.FROM_NATIVE_TO_ENG ->
                        config.englishLanguageTag()
                }
                // True when any identified tag equals the expected one. For example, tags a and b
                // with expected tag b emit true. An empty list emits false.
                @Suppress("UNCHECKED_CAST")
                emitter.onSuccess(
                    (p1 as List<IdentifiedLanguage>).map { it.languageTag }.contains(language)
                )
                return Unit
            }
        }
        return Unit
    }
}
