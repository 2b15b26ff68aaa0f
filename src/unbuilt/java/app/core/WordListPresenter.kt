package app.core

import com.daldano.presentation.progress.word_list.ProgressWordListFragment
import com.daldano.presentation.progress.word_list.WordListType

class WordListPresenter(
    val dataSource: WordListDataSource,
    val scheduler: EventTracker,
    val router: EventLogger
) : BasePresenter<ProgressWordListFragment>(), Priority {

    lateinit var words: List<WordModel>
    var pageOffset: Long = 0

    lateinit var wordListType: WordListType
    var searchQuery: String = ""
    var firstPage = true

    override fun bind(fragment: ProgressWordListFragment) {
        view = fragment
        // Self-assignment; wordListType must already be set before bind, or the lateinit read
        // throws.
        wordListType = wordListType
        loadWords(true)
    }

    fun loadWords(resetScroll: Boolean) {
        // Ordinal 0 lists all words, 1 words being learned, 2 a store query; any other type
        // reports unsupported and loads nothing.
        val s = when (wordListType.ordinal) {
            0 -> dataSource.repository.all()
            1 -> dataSource.repository.learning()
            2 -> {
                val store = dataSource.repository.store
                QueryHelper.query(store.database, StoreQuery(store, 4))
            }
            else -> {
                CrashHandlerTask.throwNotSupported()
                return
            }
        }

        // The observer receives the loaded list on the main thread; the disposable is kept so the
        // subscription can be cleared with the presenter.
        val switchingObserver = SwitchingObserver(this, resetScroll, 15)
        disposables.add(
            ObserveOnSingle(s.subscribeOn(WorkSchedulers.background), MainThread.scheduler(), 0)
                .subscribe(switchingObserver, TaskDispatcher.typeThirteen)
        )
    }

    fun filterWords(resetScroll: Boolean) {
        // A blank or whitespace-only query shows the whole list, paginated from pageOffset.
        val paginated = if (searchQuery.trim().isBlank()) {
            Pagination.paginate(words, pageOffset)
        } else {
            // Case-insensitive match on either the word or its translation.
            Pagination.paginate(words.filter {
                it.word.contains(searchQuery, true) || it.translation.contains(
                    searchQuery,
                    true
                )
            }, pageOffset)
        }
        // The view may be detached; in that case the filtered result is dropped.
        val progressWordListFragment = view
        if (progressWordListFragment != null) {
            SectionedListAdapter.updateItems(progressWordListFragment.wordListAdapter.value, paginated)
            if (resetScroll) {
                val wordListBinding = progressWordListFragment.binding as WordListBinding
                wordListBinding.list.scrollToPosition(0)
            }
        }
    }

    override fun onOffsetReset(id: Long, info: OffsetInfo) {
        // Offset reset starts paging again from the first page without scrolling.
        pageOffset = 0
        filterWords(false)
    }

    override fun onUpdate(id: Long, info: OffsetInfo) {
        filterWords(false)
    }
}
