/*
 * On attach, gets the number of fast-brain words due by today's date off the main thread and draws
 * one of two screen states from it. The count comes back untyped and is cast to Int. A failure is
 * only printed, which leaves the screen as its layout defines it. The subscription is added to the
 * base presenter's disposables.
 */
package app.core

import android.view.View
import com.daldano.presentation.trainings.intermediates.fastbrain_intermediate.FastBrainIntermediateFragment
import com.engbright.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Presenter of the fast-brain intermediate screen (its buttons answer through
 * ViewNavigationFunction): with fast-brain words still due it asks whether to go on (yes: one more
 * round), else it says all are trained.
 */
class FastBrainIntermediatePresenter(private val wordRepository: WordRepository) : BasePresenter<FastBrainIntermediateFragment>() {

    override fun attachView(view: FastBrainIntermediateFragment) {
        super.attachView(view)
        disposables.add(
            (wordRepository.store.getFastBrainWordsCount(AppHelpers.getDateWithOffset(0)) as Single<*>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count -> showDue(count as Int) }, { it.printStackTrace() })
        )
    }

    private fun showDue(count: Int) {
        // A result that arrives after the view is gone draws nothing.
        val fragment = view ?: return
        // Zero means every word is done; any positive count shows the question of whether to
        // continue.
        val more = count > 0
        with(fragment.binding) {
            // Exactly one set of controls is visible: the yes and no pair when words remain,
            // otherwise the single action button.
            actionButton.visibility = if (more) View.GONE else View.VISIBLE
            yesButton.visibility = if (more) View.VISIBLE else View.GONE
            noButton.visibility = if (more) View.VISIBLE else View.GONE
            icon.setImageResource(if (more) R.drawable.ic_repetition_inter_middle else R.drawable.ic_repetition_inter_end)
            counterText.text = if (more) {
                // The quantity string uses count twice, once to pick the plural form and once to
                // fill it in; a count of 3 gives the text for three words.
                fragment.getString(R.string.perfect_fast_brain_result) + "\n" +
                    fragment.resources.getQuantityString(R.plurals.x_words_to_train_more, count, count) + "\n" +
                    fragment.getString(R.string.continue_question)
            } else {
                fragment.getString(R.string.good_boy) + "\n" + fragment.getString(R.string.you_have_trained_all_words)
            }
        }
    }
}
