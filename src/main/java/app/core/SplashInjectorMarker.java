package app.core;

import com.daldano.presentation.splash.SplashActivity;

/**
 * Hand injection of SplashActivity (Hilt's SplashActivity_GeneratedInjector; no annotation
 * processor runs): the activity component, ParentModule, implements this and sets the activity's
 * presenter provider.
 */
public interface SplashInjectorMarker {
    void injectSplashActivity(SplashActivity activity);
}
