/*
 * Factory that wraps the given preferences component in a UrlProvider, returned as a
 * BaseUrlProvider.
 */
package com.daldano.data.server

import app.core.AppComponent2

class UrlProviderModule {
    fun provideApiUrl(appPreferences: AppComponent2): BaseUrlProvider {
        return UrlProvider(appPreferences)
    }
}
