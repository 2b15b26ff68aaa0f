package com.daldano.data.server

import app.core.AppComponent2
import app.core.CurrentEnvironment
import app.core.DebugProgressHost

class UrlProvider(private val preferences: AppComponent2) : BaseUrlProvider {
    /**
     * Returns the base URL of the current server environment; the environment stored by the debug
     * screen, if any, becomes the current one first (this runs when BaseApi is built).
     */
    override fun getBaseUrl(): String {
        DebugProgressHost.EnvironmentPref(preferences.preferences).get()?.let { CurrentEnvironment.value = it }
        return CurrentEnvironment.value.url
    }
}
