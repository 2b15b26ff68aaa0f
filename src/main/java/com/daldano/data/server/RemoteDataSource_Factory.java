/*
 * Builds RemoteDataSource instances for dependency injection. The six providers given to create
 * are kept, and each get call pulls one value from every provider, casts it to the type
 * newInstance expects and passes them on in a fixed order. Nothing is cached, so every get yields
 * a new RemoteDataSource and queries all providers again.
 */
package com.daldano.data.server;

import android.content.Context;

import app.core.AbGroupStore;
import app.core.AppComponent2;
import app.core.LanguageManager;
import app.core.SettingsStore;

import javax.inject.Provider;

public final class RemoteDataSource_Factory implements Provider {
  /**
   * The providers are raw, so a provider bound to the wrong type fails only when get runs, with a
   * ClassCastException, and not at compile time.
   */
  private final Provider contextProvider;

  private final Provider preferencesProvider;

  private final Provider baseApiProvider;

  private final Provider abGroupUseCaseProvider;

  private final Provider appLanguageUseCaseProvider;

  private final Provider userIdUseCaseProvider;

  private RemoteDataSource_Factory(Provider contextProvider,
      Provider preferencesProvider, Provider baseApiProvider,
      Provider abGroupUseCaseProvider,
      Provider appLanguageUseCaseProvider,
      Provider userIdUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.baseApiProvider = baseApiProvider;
    this.abGroupUseCaseProvider = abGroupUseCaseProvider;
    this.appLanguageUseCaseProvider = appLanguageUseCaseProvider;
    this.userIdUseCaseProvider = userIdUseCaseProvider;
  }

  @Override
  public RemoteDataSource get() {
    // Argument order matters here: the second provider must yield an AppComponent2 and the sixth a
    // SettingsStore, whatever their field names suggest.
    return newInstance((Context) contextProvider.get(), (AppComponent2) preferencesProvider.get(), (BaseApi) baseApiProvider.get(), (AbGroupStore) abGroupUseCaseProvider.get(), (LanguageManager) appLanguageUseCaseProvider.get(), (SettingsStore) userIdUseCaseProvider.get());
  }

  public static RemoteDataSource_Factory create(Provider contextProvider,
      Provider preferencesProvider, Provider baseApiProvider,
      Provider abGroupUseCaseProvider,
      Provider appLanguageUseCaseProvider,
      Provider userIdUseCaseProvider) {
    return new RemoteDataSource_Factory(contextProvider, preferencesProvider, baseApiProvider, abGroupUseCaseProvider, appLanguageUseCaseProvider, userIdUseCaseProvider);
  }

  /**
   * Builds the data source straight from dependencies the caller already holds, without going
   * through the providers.
   */
  public static RemoteDataSource newInstance(Context context, AppComponent2 preferences,
      BaseApi baseApi, AbGroupStore abGroupUseCase, LanguageManager appLanguageUseCase,
      SettingsStore userIdUseCase) {
    return new RemoteDataSource(context, preferences, baseApi, abGroupUseCase, appLanguageUseCase, userIdUseCase);
  }
}
