/*
 * Handles the two buttons of the change-list sheet for one card's word. proceed runs the move on
 * the io scheduler. Only on success does it close the sheet, refresh the list behind the cards and
 * dismiss the cards, in that order, on the main thread.
 */
package app.core

import androidx.fragment.app.DialogFragment
import com.daldano.presentation.progress.word_list.WordListType
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The change-list sheet of a word card: "later" closes the sheet; "proceed" stores the word in the
 * [type] list (known, or learned again), then the list behind the cards is read again and the
 * cards close, as the word left their list.
 */
class WordListCallback(
    private val fragment: WordDetailsPagerDialogFragment,
    private val type: WordListType,
    private val wordId: Long,
) : ChangeWordListDialogCallback {

    override fun onLaterClicked() {
        closeSheet()
    }

    override fun onProceedClicked() {
        val presenter = fragment.presenter
        val source = presenter.wordsInteractor
        val move = if (type == WordListType.KNOWN) source.markKnown(wordId) else source.restartLearning(wordId)
        // On error only the stack trace is printed, so the sheet and the cards stay open.
        presenter.disposables.add(
            move.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    closeSheet()
                    fragment.callback.invoke()
                    fragment.dismiss()
                }, { it.printStackTrace() })
        )
    }

    /**
     * Looks the sheet up by its tag; when it is not shown, the safe cast yields null and nothing
     * is dismissed.
     */
    private fun closeSheet() {
        (fragment.childFragmentManager.findFragmentByTag("[ChangeWordListDialog]") as DialogFragment?)?.dismiss()
    }
}
