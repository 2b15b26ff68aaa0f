// The other kinds of the R8-merged function ActionLambda (database inserts, words in sentences, list
// rows): the built ActionLambda holds the training pages' answer clicks (kinds 1 and 2), the speaking
// page's microphone (kind 4), the training tab's topic row (5) and the translation practice's answer language (8); its submit (7) is TranslationPracticePresenter.nextButtonPressed. Out of the build.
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
            // 5 (the training tab's topic row) stands in ActionLambda.kt.
            6 -> {
                @Suppress("UNCHECKED_CAST")
                (owner as ListPresenterHolder)
                    .adapter.insertAll(p1 as Database, arg as ArrayList<Nothing>)
                return Unit
            }
            // 7 (translation practice's submit) is TranslationPracticePresenter.nextButtonPressed, 8 (the
            // answer's language) stands in ActionLambda.kt.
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
