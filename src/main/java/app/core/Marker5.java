package app.core;

import com.daldano.presentation.choose_language.ChooseLanguageActivity;

/**
 * Hand injection of ChooseLanguageActivity (Hilt's ChooseLanguageActivity_GeneratedInjector; no
 * annotation processor runs): the activity component, ParentModule, implements this.
 */
public interface Marker5 {
    void injectChooseLanguageActivity(ChooseLanguageActivity activity);
}
