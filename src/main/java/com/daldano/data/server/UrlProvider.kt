package com.daldano.data.server

import app.core.AppComponent2
import app.core.CurrentEnvironment

class UrlProvider(private val preferences: AppComponent2) : BaseUrlProvider {
    /**
     * Returns the base URL of the current server environment (the debug setting); the
     * preferences dependency is not consulted here.
     */
    override fun getBaseUrl(): String {
        return CurrentEnvironment.value.url
    }
}
