package app.core

import com.daldano.presentation.progress.word_list.WordListType
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment

class WordListPresenter2(
        private val repository:WordTaskHost,
        private val router:LanguageLevelPrefs,
        private val scheduler:EventTracker,
        private val analytics: EventLogger,
        private val resourceProvider:AnalyticsTrackerImpl,
        private val wordsUseCase: WordRepository
) : BasePresenter<WordListPresenter.WordListView>(), WordScheduleListener {

    lateinit var wordListType: WordListType
    var position = 0
    lateinit var wrappedWords: ArrayList<WordModel>

    lateinit var words: List<WordModel>

    // End (exclusive) of the page of 10 words starting at [i], capped at the list size
    fun nextPageEnd(i: Int): Int =
            i.plus(10).takeIf { it < words.size }
                    ?: words.size

    /**
     *
     * @param wordId - an id of a word to look up in the word list
     * @return index of the word in the word list, or -1 if it is absent
     */
    fun indexOfWord(wordId: Long): Int {
        // Linear scan; with repeated ids the first match wins.
        for ((idx, word) in words.withIndex()) {
            if (word.id == wordId) return idx
        }
        return -1
    }

    fun loadWord(id: Long) {
        val taskRepository = repository.taskRepository
        // Re-fetches the entity on every observeItem emission; work runs on io, the result on
        // Schedulers2.scheduler.
        val disposable = taskRepository.observeItem(id)
                .flatMap { taskRepository.getEntityById(id) }
                .subscribeOn(Schedulers.io)
                .observeOn(Schedulers2.scheduler)
                .subscribe(WordLoadedHandler(this, id, 1), AppHelpers.THIRTEEN)

        // Tracked with the presenter's other disposables so it can be disposed with them.
        disposables.add(disposable)
    }

    /**
     * A plain schedule clears both marks; the safe cast guards only null, another view type
     * throws.
     */
    override fun schedule(wordId: Long, status: Callback3) {
        (view as WordDetailsPagerDialogFragment?)?.updateCurrentPage(
                hard = false,
                easy = false
        )
    }

    /**
     * SLOW marks the page hard, NORMAL easy; any other status clears both.
     */
    override fun scheduleRepeating(wordId: Long, status: Callback3) {
        (view as WordDetailsPagerDialogFragment?)?.updateCurrentPage(
                hard = status == Callback3.SLOW,
                easy = status == Callback3.NORMAL
        )
    }
}
