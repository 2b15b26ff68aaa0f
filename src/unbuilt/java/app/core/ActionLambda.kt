package app.core

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.speech.SpeechRecognizer
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.daldano.domain.TranslationPracticeDirection
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment
import com.daldano.presentation.trainings.words_in_sentences.training.widget.keyboard.WordsInSentencesKeyboardView
import com.google.mlkit.nl.languageid.IdentifiedLanguage

import java.util.ArrayList

import kotlin.jvm.functions.Function1

// Several click and callback actions merged into one class; [kind] selects the one that runs.
class ActionLambda(
    val owner: Any?,
    val kind: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    /**
     * p1 is the callback argument; kinds 0, 6, 10 and 11 read it as a Database, kind 8 as a list
     * of identified languages, and the rest ignore it. Any kind outside 0 to 11 falls to the
     * keyboard branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (owner as WordsPresenterHolder)
                    .adapter.insertAll(p1 as Database, arg as ArrayList<Nothing>)
                return Unit
            }
            1 -> {
                val item = arg as ChoiceOfFourAnswerModel
                val presenter = (owner as AnimationViewHolder).presenter()
                val clickedWord = item.id
                val ttsTextToSpeech = presenter.sounds
                // canAnswer is cleared before any feedback is shown, so a second tap on another
                // option is ignored until the presenter sets it again.
                if (presenter.canAnswer) {
                    presenter.canAnswer = false
                    // Positions are matched by id, so the highlighted row follows the order of
                    // options, not the order of answerTexts. Example: options with ids [7, 3, 9,
                    // 5], correct id 9 gives position 2.
                    val correctPosition = presenter.currentQuestion().options.indexOfFirst {
                        it.id == presenter.currentQuestion().correctWord.id
                    }
                    val clickedPosition = presenter.currentQuestion().options.indexOfFirst {
                        it.id == clickedWord
                    }
                    // A tap on the correct option highlights only that row and returns early; the
                    // incorrect path below highlights both the correct row and the clicked one.
                    if (correctPosition == clickedPosition) {
                        if (ttsTextToSpeech.isEnabled()) {
                            ttsTextToSpeech.playCorrect()
                        }
                        val correctText = (presenter.getView() as AnimationViewHolder).answerTexts()[correctPosition] as TextView
                        ColorAnimator.setTextColorRes(correctText, com.engbright.R.color.text_constant_inverse)
                        correctText.setBackgroundColor(ColorAnimator.getColor(correctText, com.engbright.R.color.button_bg_success))
                        (presenter.getView() as AnimationViewHolder).feedbackView.showCorrect()
                        return Unit
                    }
                    if (ttsTextToSpeech.isEnabled()) {
                        ttsTextToSpeech.playWrong()
                    }
                    // The correct answer is painted green even on a wrong tap, so the user sees
                    // which option was right.
                    val correctText = (presenter.getView() as AnimationViewHolder).answerTexts()[correctPosition] as TextView
                    ColorAnimator.setTextColorRes(correctText, com.engbright.R.color.text_constant_inverse)
                    correctText.setBackgroundColor(ColorAnimator.getColor(correctText, com.engbright.R.color.button_bg_success))
                    val clickedText = (presenter.getView() as AnimationViewHolder).answerTexts()[clickedPosition] as TextView
                    ColorAnimator.setTextColorRes(clickedText, com.engbright.R.color.text_constant_inverse)
                    clickedText.setBackgroundColor(
                        ColorAnimator.getColor(clickedText, com.engbright.R.color.button_test_bg_fail)
                    )
                    NewBaseTrainingPresenter.showIncorrect(
                        (presenter.getView() as AnimationViewHolder).feedbackView,
                        clickedWord,
                        null,
                        2
                    )
                }
                return Unit
            }
            2 -> {
                val item = arg as ChoiceOfFourAnswerModel
                val presenter = (owner as PresentedScreen).presenter
                val analyticsTool = presenter.tracker
                val clickedWord = item.id
                val ttsTextToSpeech = presenter.sounds
                // Unlike kind 1, this branch paints the whole answer layout, not just the text,
                // and also reports the result to analytics.
                if (!presenter.canAnswer) return Unit

                presenter.canAnswer = false
                // Correctness is decided by comparing ids directly; correctPosition is still
                // needed to find which row to paint green.
                val isCorrectAnswer = presenter.currentQuestion().correctWord.id == clickedWord
                val correctPosition = presenter.currentQuestion().options.indexOfFirst {
                    it.id == presenter.currentQuestion().correctWord.id
                }
                val correctScreen = presenter.getView() as PresentedScreen
                val correctView = correctScreen.answerTexts()[correctPosition] as TextView
                correctView.setTextColor(ColorAnimator.getColor(correctView, com.engbright.R.color.text_constant_inverse))
                val correctLayout = correctScreen.answerLayouts()[correctPosition] as ConstraintLayout
                correctLayout.setBackgroundColor(ColorAnimator.getColor(correctLayout, com.engbright.R.color.button_bg_success))
                if (!isCorrectAnswer) {
                    val clickedPosition = presenter.currentQuestion().options.indexOfFirst {
                        it.id == clickedWord
                    }
                    val clickedScreen = presenter.getView() as PresentedScreen
                    val clickedView = clickedScreen.answerTexts()[clickedPosition] as TextView
                    clickedView.setTextColor(ColorAnimator.getColor(clickedView, com.engbright.R.color.text_constant_inverse))
                    val clickedLayout = clickedScreen.answerLayouts()[clickedPosition] as ConstraintLayout
                    clickedLayout.setBackgroundColor(ColorAnimator.getColor(clickedLayout, com.engbright.R.color.button_test_bg_fail))
                }
                if (isCorrectAnswer) {
                    if (ttsTextToSpeech.isEnabled()) {
                        // With sound on, the next step waits 200 ms after the correct sound
                        // starts; with sound off, the correct answer is tracked and the callback
                        // is passed to the tracker instead of being delayed.
                        ttsTextToSpeech.playCorrect()
                        AppUtils.postDelayed(presenter, 200L, LessonCallback(presenter, 2))
                    } else {
                        EventTracker.trackCorrectAnswer(analyticsTool, presenter.currentQuestion().correctWord.id, LessonCallback(presenter, 3))
                    }
                } else {
                    if (ttsTextToSpeech.isEnabled()) {
                        ttsTextToSpeech.playWrong()
                    } else {
                        // A wrong answer is tracked only when sound is off, mirroring the correct
                        // branch above.
                        EventTracker.trackWrongAnswer(analyticsTool, presenter.currentQuestion().correctWord.id)
                    }
                    NewBaseTrainingPresenter.showIncorrect(
                        (presenter.getView() as PresentedScreen).feedbackView,
                        clickedWord,
                        null,
                        2
                    )
                }
                return Unit
            }
            3 -> {
                val holder = owner as AddCardClickListenerHolder
                val listenerHolder = arg as ClickListenerHolder
                // boundItem may be null when the holder has no item bound yet; then the click is
                // dropped.
                val item = holder.boundItem as AddCardModel?
                if (item != null) {
                    listenerHolder.listener.invoke(AddCardEvent(item.id))
                }
                return Unit
            }
            4 -> {
                val fragment = owner as SpeechFragment
                val holder = arg as ForegroundHolder
                val presenter = fragment.presenter()
                val context = holder.root.context
                // The root view's context is assumed to be a ThemeContextWrapper around the
                // activity; both casts throw if it is not.
                val baseContext = (context as ThemeContextWrapper).baseContext
                val helper = presenter.recognizer
                val preferences = presenter.preferences
                // The speech hint is shown once: the flag is cleared before posting the action, so
                // later taps skip it.
                if (preferences.shouldShowSpeechHint) {
                    preferences.shouldShowSpeechHint = false
                    val view = presenter.getView() as SpeechFragment
                    SpeechFragment.postAction(SpeechFragmentAction(view, 3))
                }
                // The same tap toggles listening: it starts recognition when idle and stops it
                // when listening.
                if (!helper.isListening) {
                    val permissions = presenter.permissions
                    val activity = baseContext as BaseActivity
                    if (permissions.isGranted(activity)) {
                        val callback = SpeechResultCallback(14, presenter)
                        // isListening is set before the recognizer is created, so a repeated call
                        // in between does not start a second session.
                        if (!helper.isListening) {
                            helper.isListening = true
                            helper.resultCallback = callback
                            val recognizer = SpeechRecognizer.createSpeechRecognizer(baseContext)
                            helper.speechRecognizer = recognizer
                            // createSpeechRecognizer may yield null here; the safe calls then
                            // leave isListening true with no session running.
                            recognizer?.setRecognitionListener(helper.listener)
                            val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                            intent.putExtra("android.speech.extra.LANGUAGE", "en-US")
                            // Up to 10 candidate transcriptions are asked for, in US English, with
                            // free-form language model.
                            intent.putExtra("android.speech.extra.MAX_RESULTS", 10)
                            helper.speechRecognizer?.startListening(intent)
                        }
                    } else {
                        // The rationale flag is read before the permission request, since the
                        // request can change what it returns.
                        val shouldShowRationale = activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")
                        val request = permissions.request("android.permission.RECORD_AUDIO", activity)
                            .subscribeOn(BackgroundSchedulers.worker)
                        val mainScheduler = MainThreadScheduler.get()
                        ScheduledSingle(request, mainScheduler, 0).subscribe(
                            PermissionResultHandler(presenter, shouldShowRationale, 1),
                            PermissionErrors.handler
                        )
                    }
                } else {
                    helper.speechRecognizer?.stopListening()
                    helper.isListening = false
                }
                return Unit
            }
            5 -> {
                val holder = owner as DirectionViewHolder
                val listenerHolder = arg as DirectionListenerHolder
                val item = holder.boundItem as DirectionItem?
                if (item != null) {
                    val id = item.id
                    (listenerHolder.listener as EventDispatcher).invoke(DirectionItemEvent(id))
                }
                return Unit
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                (owner as ListPresenterHolder)
                    .adapter.insertAll(p1 as Database, arg as ArrayList<Nothing>)
                return Unit
            }
            7 -> {
                val fragment = owner as TranslationPracticeTrainingFragment
                val binding = arg as TextInputBinding
                val presenter = fragment.getPresenter() as TranslationPracticeTrainingPresenter
                // The text is read before the field is cleared below; the check works on this
                // copy.
                val text = binding.input.text.toString()
                val disposable = presenter.disposable
                // Any earlier pending check is disposed first, so only the newest submission
                // delivers a result.
                if (disposable != null) {
                    DisposeHelper.dispose(disposable)
                }
                val listenerView = presenter.attachedView as TranslationPracticeTrainingFragment?
                if (listenerView != null) {
                    (listenerView.binding as TextInputBinding).input.removeTextChangedListener(listenerView.focusListener)
                }
                (presenter.attachedView as TranslationPracticeTrainingFragment?)?.setSubmitButtonEnabled(false)
                (presenter.attachedView as TranslationPracticeTrainingFragment?)?.setInputBackground(false)
                val inputView = presenter.attachedView as TranslationPracticeTrainingFragment?
                if (inputView != null) {
                    (inputView.binding as TextInputBinding).input.setText(null)
                }
                val config = presenter.translationPracticeConfig
                val check = LanguageCheckTask(text, 22, config)
                val request = FromCallableSingle(0, check).subscribeOn(BackgroundSchedulers.worker)
                val mainScheduler = MainThreadScheduler.get()
                val subscription = ScheduledSingle(request, mainScheduler, 0)
                    .subscribe(CheckResultHandler(presenter, 20, text), TranslationErrors.handler)
                // The subscription is kept in the presenter's set so it can be disposed with the
                // presenter.
                presenter.subscriptions.add(subscription)
                return Unit
            }
            8 -> {
                val config = owner as TranslationPracticeConfig
                val callback = arg as LanguageCallback
                // The expected language is the one the user must type in: native when translating
                // from English, English otherwise.
                val language = when (config.direction) {
                    TranslationPracticeDirection.FROM_ENG_TO_NATIVE ->
                        config.nativeLanguageTag()
                    TranslationPracticeDirection.FROM_NATIVE_TO_ENG ->
                        config.englishLanguageTag()
                    else -> {
                        // An unknown direction reports a crash and returns null without calling
                        // the callback.
                        Crash.noWhenBranch()
                        return null
                    }
                }
                @Suppress("UNCHECKED_CAST")
                callback.onResult(
                    (p1 as List<IdentifiedLanguage>).map { it.languageTag }.contains(language)
                )
                return Unit
            }
            9 -> {
                val holder = owner as DirectionFragmentModelHolder
                val listenerHolder = arg as LanguageListenerHolder
                val item = holder.boundItem as LanguageListItem?
                if (item != null) {
                    val language = item.language
                    @Suppress("UNCHECKED_CAST")
                    (listenerHolder.listener as Function1<Any?, Any?>).invoke(language)
                }
                return Unit
            }
            10 -> {
                (owner as SourceLoadException)
                    .adapter.insert(p1 as Database, arg as DictionaryEntry)
                return Unit
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                (owner as BackSwipeCallbackHolder)
                    .adapter.insertAll(p1 as Database, arg as ArrayList<Nothing>)
                return Unit
            }
            else -> {
                val keyboardView = owner as WordsInSentencesKeyboardView
                val key = arg as KeyboardKey
                // The key task is posted to the main looper, so it runs after the current call
                // returns rather than inside it.
                Handler(Looper.getMainLooper()).post(KeyboardTask(key, 1, keyboardView))
                return Unit
            }
        }
    }
}
