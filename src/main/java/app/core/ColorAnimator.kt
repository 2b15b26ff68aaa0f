package app.core

/**
 * View and word helpers the exercises share (the first commit's R8-merged helper of this name is
 * not in the tree; written from its callers): a stored word as the exercises show it.
 */
object ColorAnimator {
    @JvmStatic
    fun toItem(word: WordModel): WordItem = WordItem(word.id, word.writing, word.translation, word.transcription)
}
