// The other kinds of the R8-merged function ActionLambda (database inserts, words in sentences, list
// rows, the translation practice's submit): the built ActionLambda holds the training pages' answer
// clicks (kinds 1 and 2), the speaking page's microphone (kind 4), the training tab's topic row (5)
// and the translation practice's answer language (8). Kind 7, the submit, names
// TranslationPracticeTrainingPresenter and TextInputBinding, which no file declares;
// TranslationPracticePresenter.nextButtonPressed runs its steps in the build. Out of the build.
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
        // The branch depends only on kind; owner and arg are cast to the types that kind expects,
        // so a pairing with the wrong objects throws ClassCastException on the first invoke, and
        // every branch returns Unit.
        when (kind) {
            0 -> {
                // Kind 0 inserts every element of the arg list into the Database passed as p1,
                // through the adapter of a WordsPresenterHolder.
                @Suppress("UNCHECKED_CAST")
                (owner as WordsPresenterHolder)
                    .adapter.insertAll(p1 as Database, arg as ArrayList<Nothing>)
                return Unit
            }
            3 -> {
                // Kind 3 reads the holder's bound item when the click happens, not when the
                // listener is made, so a rebound row reports the id of its current item.
                val holder = owner as AddCardClickListenerHolder
                val listenerHolder = arg as ClickListenerHolder
                // boundItem may be null when the holder has no item bound yet; then the click is
                // dropped.
                val item = holder.boundItem as AddCardModel?
                if (item != null) {
                    // The listener receives an AddCardEvent built from the item's id alone, not
                    // the item itself.
                    listenerHolder.listener.invoke(AddCardEvent(item.id))
                }
                return Unit
            }
            // 5 (the training tab's topic row) stands in ActionLambda.kt.
            6 -> {
                // Kind 6 is the same list insert as kind 0, through the adapter of a
                // ListPresenterHolder.
                @Suppress("UNCHECKED_CAST")
                (owner as ListPresenterHolder)
                    .adapter.insertAll(p1 as Database, arg as ArrayList<Nothing>)
                return Unit
            }
            7 -> {
                // Kind 7 clears the input and starts a background check of what was typed; the
                // fragment's binding must be a TextInputBinding.
                val fragment = owner as TranslationPracticeTrainingFragment
                val binding = arg as TextInputBinding
                // The presenter is cast, so the fragment must hold a
                // TranslationPracticeTrainingPresenter or the submit throws.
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
                // The fragment's focusListener is removed before the field is cleared below, so
                // clearing the field does not reach that listener; each attachedView read is
                // null-checked, so with no view attached these steps are skipped and the check
                // still starts.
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
                // The config is read when the answer is submitted, so the check uses the settings
                // current at that moment.
                val config = presenter.translationPracticeConfig
                // The check is built from the copied text, so edits to the field after this point
                // do not change what is checked.
                val check = LanguageCheckTask(text, 22, config)
                // The callable is subscribed on the background worker scheduler, so the check does
                // not run on the thread that handled the click.
                val request = FromCallableSingle(0, check).subscribeOn(BackgroundSchedulers.worker)
                val mainScheduler = MainThreadScheduler.get()
                // The request is wrapped with the main-thread scheduler; a result goes to
                // CheckResultHandler together with the presenter and the copied text, and an error
                // goes to TranslationErrors.handler.
                val subscription = ScheduledSingle(request, mainScheduler, 0)
                    .subscribe(CheckResultHandler(presenter, 20, text), TranslationErrors.handler)
                // The subscription is kept in the presenter's set so it can be disposed with the
                // presenter.
                presenter.subscriptions.add(subscription)
                return Unit
            }
            // 8 (the answer's language) stands in ActionLambda.kt.
            9 -> {
                // Kind 9 works like kind 3: the row's bound item is read at click time, and only
                // its language is passed on; with no bound item nothing is sent.
                val holder = owner as DirectionFragmentModelHolder
                val listenerHolder = arg as LanguageListenerHolder
                val item = holder.boundItem as LanguageListItem?
                if (item != null) {
                    val language = item.language
                    // The listener's parameter type is erased, so it is called as Function1<Any?,
                    // Any?> and the language passes unchecked.
                    @Suppress("UNCHECKED_CAST")
                    (listenerHolder.listener as Function1<Any?, Any?>).invoke(language)
                }
                return Unit
            }
            // Kind 10 inserts one DictionaryEntry rather than a list, through the adapter of the
            // owner cast to SourceLoadException.
            10 -> {
                (owner as SourceLoadException)
                    .adapter.insert(p1 as Database, arg as DictionaryEntry)
                return Unit
            }
            11 -> {
                // Kind 11 is the list insert again, through the adapter of a
                // BackSwipeCallbackHolder.
                @Suppress("UNCHECKED_CAST")
                (owner as BackSwipeCallbackHolder)
                    .adapter.insertAll(p1 as Database, arg as ArrayList<Nothing>)
                return Unit
            }
            else -> {
                // The else branch needs owner to be the keyboard view and arg a KeyboardKey; each
                // call makes a new Handler bound to the main looper.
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
