/*
 * Sends a report on a sentence exercise with the reasons the user chose. seenIds holds those
 * reasons once each, in the order they were added. submitReport checks the free text, then the
 * network, and only then posts lastTime, the reasons and the text. The dialog is dismissed when
 * the server accepts.
 */
package app.core

import com.daldano.data.server.RemoteDataSource
import com.daldano.presentation.trainings.words_in_sentences.report_dialog.WordsInSentencesReportDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/** Why a sentence exercise is reported. */
enum class ReportReason {
    EXERCISE_WITH_MISTAKE,
    EXERCISE_WITH_ALREADY_KNOWN_WORD,
    EXERCISE_TOO_EASY,
    EXERCISE_OTHER_REASON,
    EXERCISE_CUSTOM_REASON
}

/**
 * The report dialog's presenter (ReportDialogClickHandler kind 1): the reasons checked and the text
 * go to the server for the sentence [lastTime]; the custom reason needs a text, and without a
 * network the no-connection dialog shows instead.
 */
class WordsInSentencesReportDialogPresenter(
    private val remoteDataSource: RemoteDataSource,
    private val network: NetworkMonitor
) : BasePresenter<WordsInSentencesReportDialogFragment>() {
    var lastTime: Long = -1
    var currentQuery: ExerciseType = ExerciseType.INSERT_WORD
    val seenIds = LinkedHashSet<ReportReason>()

    fun submitReport() {
        val dialog = view ?: return
        // The text is read and sent whichever reasons are chosen, so it may accompany any reason,
        // not only the custom one.
        val pendingKey = dialog.binding.editText.text.toString()
        // The promo code error is shown only when the custom reason is selected with no text;
        // every other case continues.
        if (seenIds.contains(ReportReason.EXERCISE_CUSTOM_REASON) && pendingKey.isBlank()) {
            dialog.showPromoCodeError(true)
            return
        }
        // Without a network a dialog is shown instead of sending.
        if (!network.isConnected()) {
            DialogUtils.variantFour.showConnectionErrorDialog(dialog.requireContext(), null)
            return
        }
        // Reasons go out as lowercased enum names, e.g. EXERCISE_TOO_EASY becomes
        // "exercise_too_easy". Kotlin's lowercase() uses the root locale, so the result does not
        // vary with the device language. A failure is only printed, and the dialog stays open.
        disposables.add(
            remoteDataSource.sendWordsInSentencesAnswerReport(lastTime, seenIds.map { it.name.lowercase() }, pendingKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.dismiss() }, Throwable::printStackTrace)
        )
    }
}
