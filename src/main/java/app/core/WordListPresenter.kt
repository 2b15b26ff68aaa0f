package app.core

import com.daldano.presentation.progress.word_list.ProgressWordListFragment
import com.daldano.presentation.progress.word_list.WordListType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class WordListPresenter(
    val dataSource: WordListDataSource,
    val wordPlayer: EventTracker,
    val router: EventLogger
) : BasePresenter<ProgressWordListFragment>() {

    lateinit var words: List<WordModel>
    /** The word last played or opened (ReceiverCallback cases 4 and 5). */
    var pageOffset: Long = 0

    lateinit var wordListType: WordListType
    var searchQuery: String = ""
    var firstPage = true

    override fun attachView(fragment: ProgressWordListFragment) {
        super.attachView(fragment)
        // wordListType must already be set before attach, or the lateinit read throws.
        loadWords(true)
    }

    fun wordListType(): WordListType = wordListType

    /**
     * Reads the list's words: [resetScroll] true for the list's first read, shown from its top;
     * false reads them again and leaves the list where it stands.
     */
    fun loadWords(resetScroll: Boolean) {
        // Each list type has its own query; the words are shown on the main thread, and the
        // disposable is kept so the subscription can be cleared with the presenter.
        val s = dataSource.words(wordListType)
        disposables.add(
            s.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loaded ->
                    words = loaded
                    filterWords(resetScroll)
                }, { it.printStackTrace() })
        )
    }

    /** A word left the list on its card (moved to another list or deleted): the words are read again. */
    fun onWordListChanged() {
        // resetScroll = false shows the words read again where the list stands, not from its top.
        loadWords(resetScroll = false)
    }

    fun filterWords(resetScroll: Boolean) {
        // A blank or whitespace-only query shows the whole list.
        val shown = if (searchQuery.trim().isBlank()) {
            words
        } else {
            // Case-insensitive match on either the word or its translation.
            words.filter {
                it.writing.contains(searchQuery, true) || it.translation.contains(
                    searchQuery,
                    true
                )
            }
        }
        // The view may be detached; in that case the filtered result is dropped.
        val progressWordListFragment = view
        if (progressWordListFragment != null) {
            progressWordListFragment.wordListAdapter.value.submitList(shown)
            if (resetScroll) {
                progressWordListFragment.binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
