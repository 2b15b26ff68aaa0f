package com.daldano.data.server;

import android.content.Context;

import app.core.AbGroupStore;
import app.core.AppPreferences;
import app.core.LanguageManager;
import app.core.UserIdUseCase;

import app.core.xz3;

/**
 * Builds a RemoteDataSource from six providers; each get call asks every provider again, so a new
 * instance is produced per call.
 */
public final class RemoteDataSource_Factory implements xz3 {
  private final xz3 contextProvider;

  private final xz3 preferencesProvider;

  private final xz3 baseApiProvider;

  private final xz3 abGroupUseCaseProvider;

  private final xz3 appLanguageUseCaseProvider;

  private final xz3 userIdUseCaseProvider;

  private RemoteDataSource_Factory(xz3 contextProvider,
      xz3 preferencesProvider, xz3 baseApiProvider,
      xz3 abGroupUseCaseProvider,
      xz3 appLanguageUseCaseProvider,
      xz3 userIdUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.baseApiProvider = baseApiProvider;
    this.abGroupUseCaseProvider = abGroupUseCaseProvider;
    this.appLanguageUseCaseProvider = appLanguageUseCaseProvider;
    this.userIdUseCaseProvider = userIdUseCaseProvider;
  }

  @Override
  public RemoteDataSource get() {
    // Casts fix each provider to one dependency type; passing providers out of order compiles but
    // fails here with ClassCastException.
    return newInstance((Context) contextProvider.get(), (AppPreferences) preferencesProvider.get(), (BaseApi) baseApiProvider.get(), (AbGroupStore) abGroupUseCaseProvider.get(), (LanguageManager) appLanguageUseCaseProvider.get(), (UserIdUseCase) userIdUseCaseProvider.get());
  }

  /**
   * Only way to build the factory; the constructor is private so the provider order is fixed by
   * this signature.
   */
  public static RemoteDataSource_Factory create(xz3 contextProvider,
      xz3 preferencesProvider, xz3 baseApiProvider,
      xz3 abGroupUseCaseProvider,
      xz3 appLanguageUseCaseProvider,
      xz3 userIdUseCaseProvider) {
    return new RemoteDataSource_Factory(contextProvider, preferencesProvider, baseApiProvider, abGroupUseCaseProvider, appLanguageUseCaseProvider, userIdUseCaseProvider);
  }

  /**
   * Lets callers with ready dependencies skip the providers while keeping the same argument order
   * as get.
   */
  public static RemoteDataSource newInstance(Context context, AppPreferences preferences,
      BaseApi baseApi, AbGroupStore abGroupUseCase, LanguageManager appLanguageUseCase,
      UserIdUseCase userIdUseCase) {
    return new RemoteDataSource(context, preferences, baseApi, abGroupUseCase, appLanguageUseCase, userIdUseCase);
  }
}
