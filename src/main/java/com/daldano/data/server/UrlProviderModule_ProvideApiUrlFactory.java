/*
 * Supplies the BaseUrlProvider by passing the AppComponent2 from the held provider to
 * UrlProviderModule.provideApiUrl. The module method runs again on every get call, so nothing is
 * cached here.
 */
package com.daldano.data.server;

import app.core.AppComponent2;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UrlProviderModule_ProvideApiUrlFactory implements Provider {
  private final UrlProviderModule module;

  private final Provider appPreferencesProvider;

  private UrlProviderModule_ProvideApiUrlFactory(UrlProviderModule module,
      Provider appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public BaseUrlProvider get() {
    return provideApiUrl(module, (AppComponent2) appPreferencesProvider.get());
  }

  public static UrlProviderModule_ProvideApiUrlFactory create(UrlProviderModule module,
      Provider appPreferencesProvider) {
    return new UrlProviderModule_ProvideApiUrlFactory(module, appPreferencesProvider);
  }

  public static BaseUrlProvider provideApiUrl(UrlProviderModule instance,
      AppComponent2 appPreferences) {
    BaseUrlProvider provider = instance.provideApiUrl(appPreferences);
    // Throws a NullPointerException when the module method returns null, so a null never reaches
    // anything that depends on BaseUrlProvider.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
