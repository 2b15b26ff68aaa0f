package app.core;

/**
 * The data module as the component holds it. Its bindings (Room database and DAOs, repositories,
 * the HTTP client and BaseApi through NetworkModule) are inlined into SwitchingProvider, so the
 * instance carries no state.
 */
public final class DataModule {
}
