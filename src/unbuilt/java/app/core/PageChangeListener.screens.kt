// The cases of the R8-merged page callback PageChangeListener for screens that are not built yet (AI-dialog paywall
// FAQ, word details pager, words in sentences): the same `type` switch.
// They go back into PageChangeListener.kt (onPageScrolled / onPageSelected) when those screens come in.
package app.core

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import com.daldano.common.dialog.support_dialog.SupportDialog
import com.daldano.common.ui.ai_dialog_paywall.faq.AiDialogPaywallFaqView
import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment
import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment
import com.engbright.R

/**
 * type chooses the behaviour, and owner must be the class that behaviour casts to; a mismatched
 * pair throws ClassCastException.
 */
class PageChangeListenerScreenParts(private val type: Int, private val owner: Any) {
    /**
     * Only type 4 reacts to scrolling; every other type ignores it.
     */
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (this.type) {
            4 -> {
                (owner as PagerOffsetListener).onOffsetChanged(position, positionOffset)
            }
        }
    }

    fun onPageSelected(position: Int) {
        when (this.type) {
            // Type 0 keeps the FAQ dots indicator in step with the selected page.
            0 -> {
                (owner as AiDialogPaywallFaqView).binding.dotsIndicator.setDotSelection(position)
            }
            // Type 6 tracks a shown event for the selected item; positions beyond pageItems are
            // ignored.
            6 -> {
                val presenter = (owner as WordDetailsPagerDialogFragment).getPresenter() as WordDetailsPresenter
                // getOrNull yields null past the end, so tracking is skipped there while the load
                // check below still runs.
                presenter.pageItems().getOrNull(position)?.let { model ->
                    presenter.tracker.track(
                        WordShownEvent(
                            model.level,
                            model.text,
                            model.id
                        )
                    )
                }
                // Starts a load when five or fewer loaded items remain after the position, for
                // example 20 loaded and position 15.
                if (presenter.loadedItems().size - position <= 5) {
                    // For example, lastLoadedIndex 12 and target 20 give the range 12 to 20, while
                    // lastLoadedIndex 25 and target 20 give 20 to 20, so start never passes end.
                    val lastLoaded = presenter.lastLoadedIndex
                    val end = presenter.indexFor(position)
                    // Start is the smaller of lastLoadedIndex and the target index.
                    val start = if (lastLoaded > end) end else lastLoaded
                    // The range loads on the IO scheduler, and LoadCompleteAction kind 0 runs on
                    // the main thread.
                    val subscribe =
                        ActionTask(2, LoadRangeAction(presenter, start, end))
                            .subscribeOn(WorkerSchedulers.io)
                            .observeOn(MainThreadSchedulers.get())
                            .subscribe(LoadCompleteAction(presenter, 0), ErrorHandlers.DEFAULT)
                    // Added to disposables so the load can be cancelled with the presenter.
                    presenter.disposables.add(subscribe)
                }
            }
            // Type 7 notifies a sentence page only on its first selection, tracked in
            // selectedWords.
            7 -> {
                // binding!! throws if the fragment's view binding is already null when a page is
                // selected.
                val fragment = (owner as WordsInSentencesTrainingFragment)
                fragment.selectedWords.apply {
                    // Positions are never removed here, so reselecting a page never notifies it
                    // again.
                    if (!contains(position)) {
                        // The position is recorded before the holder lookup. If no
                        // SentenceViewHolder is found, that page is never notified on later
                        // selections either.
                        add(position)
                        (ViewPagerUtils.getInnerView(fragment.binding!!.viewPager) as RecyclerView).I(position)
                            ?.let { (it as? SentenceViewHolder)?.pageController()?.onPageShown() }
                    }
                }
            }
        }
    }
}
