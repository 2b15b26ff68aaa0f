/*
 * One call, made with the fragment itself, through which the fragment component fills the injected
 * fields of ChooseWordsFragment.
 */
package app.core;

import com.daldano.presentation.choose_words.ChooseWordsFragment;

/**
 * Hand injection of ChooseWordsFragment (no Hilt annotation processor runs): the fragment component
 * implements this and sets the fragment's presenter provider.
 */
public interface ChooseWordsInjector {
    void injectChooseWordsFragment(ChooseWordsFragment fragment);
}
