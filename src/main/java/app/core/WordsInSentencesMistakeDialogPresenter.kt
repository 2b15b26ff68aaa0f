/*
 * Grades an answer to a sentence exercise and fills the answer dialog with the result.
 * onSentenceLoaded reads params and source, so both must hold the answer and the exercise type
 * before it runs. It matches the answer word by word against the exercise's task words and renders
 * the marked sentence. Only a wrong answer on a connected device goes to the server, whose reply
 * or failure then replaces the analyzing state.
 */
package app.core

import com.daldano.data.server.RemoteDataSource
import com.daldano.presentation.trainings.words_in_sentences.answer_dialog.WordsInSentencesAnswerDialogFragment
import com.engbright.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.Serializable
import java.util.Locale

/**
 * The answer dialog's presenter: the sentence with its task words coloured right or wrong, and the
 * verdict; a wrong answer is analyzed by the server's AI (api/v1/vocabulary/sentences/ai/).
 */
class WordsInSentencesMistakeDialogPresenter(
    val repository: UserLanguageRepository,
    private val remoteDataSource: RemoteDataSource,
    private val network: NetworkMonitor
) : BasePresenter<WordsInSentencesAnswerDialogFragment>() {
    var sentenceId: Long = -1
    var params: Serializable? = null
    var source: ExerciseType = ExerciseType.INSERT_WORD

    fun onSentenceLoaded(sentence: TranslationSentenceModel) {
        val dialog = view ?: return
        val exercise = WordInSentence(sentence, source)
        // A null params gives an empty answer, which splits into one empty word and so marks every
        // non-empty task word wrong.
        val answer = params?.toString() ?: ""
        val given = answer.split(" ")
        // Each task word is marked in the sentence and counts as right when the word put in its
        // place is the same.
        val flags = exercise.taskWords.mapIndexed { index, word -> given.getOrNull(index).equals(word, ignoreCase = true) }
        // Each |word| in the blanked sentence becomes a <m>word</m> tag, e.g. "I |go| home" turns
        // into "I <m>go</m> home". The tagged text goes with the flags to buildColoredSentence.
        val marked = exercise.sentenceWithBlanks.replace(Regex("\\|([^|]*)\\|"), "<m>$1</m>")
        dialog.binding.answerView.text = dialog.buildColoredSentence(SentenceVerdict(marked, flags))
        // With no task words the flag list is empty, and all() on an empty list is true, so the
        // answer counts as correct.
        if (flags.all { it }) {
            dialog.renderState(FeedbackState(dialog.getString(R.string.words_in_sentences_correct)))
            return
        }
        if (!network.isConnected()) {
            dialog.renderState(NoNetworkState)
            return
        }
        dialog.renderState(AnalyzingState)
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // view is looked up again on arrival because the dialog may have gone by then.
        disposables.add(
            remoteDataSource.checkWordsInSentenceAnswer(sentence.id, answer, source.name.lowercase(Locale.ENGLISH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view?.let { it.renderState(FeedbackState(it.getString(R.string.words_in_sentences_incorrect) + "\n" + response.aiAnswer)) }
                }, { error ->
                    error.printStackTrace()
                    // A failed check shows the same state as having no network.
                    view?.renderState(NoNetworkState)
                })
        )
    }
}
