/*
 * One call, made with the fragment itself, through which the fragment component fills the injected
 * fields of ChooseLanguageFragment.
 */
package app.core;

import com.daldano.presentation.choose_language.ChooseLanguageFragment;

/**
 * Hand injection of ChooseLanguageFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's presenter provider and touch feedback.
 */
public interface ChooseLanguageDetail_GeneratedInjector {
    void injectChooseLanguageFragment(ChooseLanguageFragment fragment);
}
