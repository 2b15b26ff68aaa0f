/*
 * Helpers for list screens: they turn task models into the card rows an adapter shows, and they
 * run an action on the Android main thread after a delay in milliseconds. The delay uses an RxJava
 * timer, and any error it reports goes to the logger. The two delay helpers differ only in who
 * keeps the Disposable: the caller, or the presenter's disposables collection.
 */
package app.core

import android.content.res.Resources
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

object AppUtils {

    /**
     * Builds the adapter rows: an optional header first, then one row per exercise, chosen by the
     * ordinal of its type; an ordinal outside 0..8 throws.
     */
    @JvmStatic
    fun buildItems(
        resources: Resources,
        showUniqueWordsCard: Boolean,
        items: List<TaskModel>
    ): ArrayList<Any>? {
        val adapterItems = arrayListOf<Any>()
        // The header card gets the task words with duplicates removed by text, keeping the first
        // word met for each text, in task order.
        if (showUniqueWordsCard) {
            adapterItems.add(
                ReadCarefullyCard(
                    items.map { it.word }.distinctBy { it.text }
                )
            )
        }
        // Rows keep the order of items, so with the header on, the first task's card is row 1, not
        // row 0.
        for (exerciseState in items) {
            when (exerciseState.exerciseType.ordinal) {
                0 -> adapterItems.add(
                    ChoiceOfTwoCard(exerciseState)
                )
                // Ordinals 1 and 2 both map to the four-choice card.
                1,
                2 -> adapterItems.add(
                    ChoiceOfFourCard(exerciseState)
                )
                3 -> adapterItems.add(
                    ConstructorTilesCard(exerciseState)
                )
                4 -> adapterItems.add(
                    ListeningCard(exerciseState)
                )
                5 -> adapterItems.add(
                    ChoiceOfThreeCard(exerciseState)
                )
                6 -> adapterItems.add(
                    SpeechCard(exerciseState)
                )
                7 -> adapterItems.add(
                    DrawLetterCard(exerciseState)
                )
                // Ordinal 8 adds no row, so such tasks leave no gap in the row order.
                8 -> continue
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return adapterItems
    }

    /**
     * The returned Disposable is the only handle on the pending action; disposing it before the
     * delay passes stops the action from running.
     */
    @JvmStatic
    fun scheduleDelayed(owner: Any, delay: Long, action: () -> Unit): Disposable {
        return Observable.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ action.invoke() }, { AppLogger2.INSTANCE.logError(it) })
    }

    @JvmStatic
    fun scheduleDelayedWithDisposable(presenter: BasePresenter<*>, delay: Long, action: () -> Unit) {
        val disposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ action.invoke() }, { AppLogger2.INSTANCE.logError(it) })
        // Nothing is returned, so cancelling is left to whatever clears the presenter's
        // disposables.
        presenter.disposables.add(disposable)
    }

}
