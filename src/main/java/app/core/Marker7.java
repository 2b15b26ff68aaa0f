package app.core;

/**
 * The injector of SingleActivity (Hilt's SingleActivity_GeneratedInjector; no annotation processor runs): the
 * activity component, ParentModule, implements this, and ActivityInjector injects the activity
 * through it.
 */
public interface Marker7 {
}
