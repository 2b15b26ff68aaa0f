// The first commit's lines of WordListPresenter (built in src/main/java) that name what no file
// declares: its Priority whose onOffsetReset and onUpdate take an OffsetInfo (the Priority in
// src/unbuilt is a scheduler's, and no file declares OffsetInfo), the base's bind (the built base
// attaches through attachView), the repository's all() and learning(), StoreQuery, QueryHelper,
// ObserveOnSingle, WorkSchedulers, MainThread.scheduler(), Pagination,
// SectionedListAdapter.updateItems, WordModel.word (the built field is writing) and
// WordListBinding; SwitchingObserver, TaskDispatcher and CrashHandlerTask.throwNotSupported wait in
// src/unbuilt. The built presenter reads a list type's words through WordListDataSource.words on
// the io scheduler, shows them on the main thread and filters them by the search query. Out of the
// build.
package app.core

import com.daldano.presentation.progress.word_list.ProgressWordListFragment
import com.daldano.presentation.progress.word_list.WordListType

/**
 * loadWords, filterWords and the two offset callbacks share words, searchQuery and pageOffset, so
 * a changed query or offset shows only on the next filterWords call.
 */
class WordListPresenter(
    val dataSource: WordListDataSource,
    val wordPlayer: EventTracker,
    val router: EventLogger
) : BasePresenter<ProgressWordListFragment>(), Priority {

    /**
     * view is assigned before loading because filterWords drops its result while view is null.
     */
    override fun bind(fragment: ProgressWordListFragment) {
        view = fragment
        // Self-assignment; wordListType must already be set before bind, or the lateinit read
        // throws.
        wordListType = wordListType
        // The first load passes true, and the observer receives that flag along with the loaded
        // list.
        loadWords(true)
    }

    fun loadWords(resetScroll: Boolean) {
        // Ordinal 0 lists all words, 1 words being learned, 2 a store query; any other type
        // reports unsupported and loads nothing.
        val s = when (wordListType.ordinal) {
            0 -> dataSource.repository.all()
            1 -> dataSource.repository.learning()
            2 -> {
                // The store branch runs its query against the store's own database, with a
                // StoreQuery built from the store and 4.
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

    /**
     * Each call filters the whole of words rather than the last filtered page, so narrowing and
     * widening the query both start from the full list.
     */
    fun filterWords(resetScroll: Boolean) {
        // A blank or whitespace-only query shows the whole list, paginated from pageOffset.
        val paginated = if (searchQuery.trim().isBlank()) {
            Pagination.paginate(words, pageOffset)
        } else {
            // Case-insensitive match on either the word or its translation.
            Pagination.paginate(words.filter {
                // The query is matched as a substring, ignoring case and without trimming: "at"
                // matches "cat" and "Atlas", while " cat" with a leading space needs that space in
                // the word or translation.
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
                // The list scrolls to the top only when asked; both offset callbacks pass false,
                // so they keep the user's position.
                wordListBinding.list.scrollToPosition(0)
            }
        }
    }

    /**
     * The id and info arguments are not read, so any reset goes back to offset 0.
     */
    override fun onOffsetReset(id: Long, info: OffsetInfo) {
        // Offset reset starts paging again from the first page without scrolling.
        pageOffset = 0
        filterWords(false)
    }

    /**
     * Refilters with the current pageOffset and query and leaves the offset where it is.
     */
    override fun onUpdate(id: Long, info: OffsetInfo) {
        filterWords(false)
    }
}
