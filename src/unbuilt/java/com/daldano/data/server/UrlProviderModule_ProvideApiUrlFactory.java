package com.daldano.data.server;

import app.core.AppPreferences;

import app.core.wu6;
import app.core.xz3;

/**
 * Supplies the BaseUrlProvider from the module, reading preferences through its provider on every
 * get.
 */
public final class UrlProviderModule_ProvideApiUrlFactory implements xz3 {
  private final UrlProviderModule module;

  private final xz3 appPreferencesProvider;

  private UrlProviderModule_ProvideApiUrlFactory(UrlProviderModule module,
      xz3 appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public BaseUrlProvider get() {
    return provideApiUrl(module, (AppPreferences) appPreferencesProvider.get());
  }

  public static UrlProviderModule_ProvideApiUrlFactory create(UrlProviderModule module,
      xz3 appPreferencesProvider) {
    return new UrlProviderModule_ProvideApiUrlFactory(module, appPreferencesProvider);
  }

  /**
   * The module method's result goes through wu6.a before being handed out, so callers get it only
   * after that check.
   */
  public static BaseUrlProvider provideApiUrl(UrlProviderModule instance,
      AppPreferences appPreferences) {
    BaseUrlProvider provider = instance.provideApiUrl(appPreferences);
    wu6.a(provider);
    return provider;
  }
}
