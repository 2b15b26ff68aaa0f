/*
 * Function object that, when invoked, decorates the word list with the fragment's resources and
 * textDecorator and returns the resulting set; every variant value makes the same call.
 */
package app.core

import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment

class WordDetailsTextLoader(
    private val fragment: WordDetailsPagerDialogFragment,
    private val words: List<String>,
    private val variant: Int
) :
    () -> Set<String> {
    override  fun invoke(): Set<String> =
        when (variant) {
            0 -> TextDecorationUtils.decorateWords(fragment.resources, fragment.textDecorator, words)
            else -> TextDecorationUtils.decorateWords(fragment.resources, fragment.textDecorator, words)
        }
}
