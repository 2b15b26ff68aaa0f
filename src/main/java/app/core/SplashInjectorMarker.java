package app.core;

/**
 * The injector of SplashActivity (Hilt's SplashActivity_GeneratedInjector; no annotation processor runs): the
 * activity component, ParentModule, implements this, and ActivityInjector injects the activity
 * through it.
 */
public interface SplashInjectorMarker {
}
