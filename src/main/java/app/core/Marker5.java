package app.core;

/**
 * The injector of ChooseLanguageActivity (Hilt's ChooseLanguageActivity_GeneratedInjector; no annotation processor runs): the
 * activity component, ParentModule, implements this, and ActivityInjector injects the activity
 * through it.
 */
public interface Marker5 {
}
