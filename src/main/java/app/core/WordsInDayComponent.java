/*
 * A one-method contract through which a component supplies the words-a-day fragment's dependencies
 * by hand.
 */
package app.core;

import com.daldano.presentation.settings.words_in_day.WordsInDayFragment;

/** Hand injection of WordsInDayFragment: the fragment component implements this. */
public interface WordsInDayComponent {
    void injectWordsInDayFragment(WordsInDayFragment fragment);
}
