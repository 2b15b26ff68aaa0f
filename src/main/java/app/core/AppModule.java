package app.core;

/**
 * The app's Hilt module as the component holds it. Its bindings (the three SharedPreferences
 * files, Resources, the clock, the lifecycle observer) are inlined into SwitchingProvider, so the
 * instance carries no state.
 */
public final class AppModule {
}
