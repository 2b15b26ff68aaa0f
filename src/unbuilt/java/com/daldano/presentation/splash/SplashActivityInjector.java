package com.daldano.presentation.splash;

/**
 * Hand injection of SplashActivity (no Hilt annotation processor runs): the activity component
 * implements this and sets the activity's presenter provider.
 */
public interface SplashActivityInjector {
    void injectSplashActivity(SplashActivity activity);
}
