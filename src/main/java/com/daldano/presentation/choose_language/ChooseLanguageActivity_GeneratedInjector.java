package com.daldano.presentation.choose_language;

/**
 * Hand injection of ChooseLanguageActivity (no Hilt annotation processor runs): the activity
 * component implements this and sets the activity's presenter provider.
 */
public interface ChooseLanguageActivity_GeneratedInjector {
    void injectChooseLanguageActivity(ChooseLanguageActivity activity);
}
