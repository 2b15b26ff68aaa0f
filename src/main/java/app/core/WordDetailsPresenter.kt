/*
 * Turns one list's words into pager cards and keeps the index of the card shown. selectWord sets
 * that index and onWordsLoaded shows the cards opened there, so selectWord must run first.
 */
package app.core

import com.daldano.data.server.RemoteDataSource
import com.daldano.presentation.progress.word_list.WordListType
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment

/**
 * Presenter of the word cards of one list: the words as cards, opened at the tapped one; a card's
 * word can be played, moved to another list (WordListCallback), reported (DatabaseQueryMapper case
 * 4, through [repository]) or deleted.
 */
class WordDetailsPresenter(
    @JvmField val wordsInteractor: WordListDataSource,
    @JvmField val repository: RemoteDataHolder,
    private val speaker: EventTracker,
) : BasePresenter<WordDetailsPagerDialogFragment>() {

    /**
     * Must be set before toWordItems runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wordListType: WordListType

    /** The card shown. */
    var position = 0

    /**
     * Each card's other list depends on wordListType: known cards offer repeating, and every other
     * list offers known. The example is always null.
     */
    fun toWordItems(words: List<WordModel>): List<WordDetailsItem> = words.map {
        WordDetailsItem(
            it.id, wordListType, if (wordListType == WordListType.KNOWN) WordListType.REPEATING else WordListType.KNOWN,
            it.writing, it.translation, it.transcription, null,
        )
    }

    /** The index of the card of [wordId] (the first card when the word is not there). */
    fun selectWord(items: List<WordDetailsItem>, wordId: Long) {
        // indexOfFirst gives -1 for an absent word, which is raised to 0. With ids [4, 9], wordId
        // 9 gives 1 and wordId 5 gives 0.
        position = items.indexOfFirst { it.id == wordId }.coerceAtLeast(0)
    }

    fun onWordsLoaded(items: List<WordDetailsItem>, wordId: Long) {
        val fragment = view ?: return
        fragment.adapter.value.submitList(items)
        SwitchFunction0(position, 23, fragment).invoke()
    }

    fun onPageChanged(position: Int) {
        this.position = position
    }

    fun speechWord(wordId: Long) {
        EventTracker.playWord(speaker, wordId)
    }
}
