/*
 * Deletes one word by id on the IO scheduler and then, on the main thread, runs the fragment's
 * callback and closes the dialog.
 */
package app.core

import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/** "Delete" of a word card's delete dialog: the word leaves every list, the list is read again and the cards close. */
class DeleteWordCallback(
    private val fragment: WordDetailsPagerDialogFragment,
    private val wordId: Long,
) : () -> Unit {
    override fun invoke() {
        val presenter = fragment.presenter
        // Adding the subscription to the presenter's disposables ties its lifetime to the
        // presenter's other subscriptions.
        presenter.disposables.add(
            presenter.wordsInteractor.delete(wordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a successful delete runs the callback and dismiss. An error just prints
                    // its stack trace and leaves the dialog open.
                    fragment.callback.invoke()
                    fragment.dismiss()
                }, { it.printStackTrace() })
        )
    }
}
