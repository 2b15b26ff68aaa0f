package com.daldano.presentation.main;

/**
 * Hand injection of SingleActivity (no Hilt annotation processor runs): the activity component
 * implements this and sets the activity's presenter provider.
 */
public interface SingleActivityInjector {
    void injectSingleActivity(SingleActivity activity);
}
