package com.daldano.data.server

import app.core.AppComponent2

class UrlProvider(private val preferences: AppComponent2) : BaseUrlProvider {
    /**
     * Returns a fixed base URL; the preferences dependency is not consulted here.
     */
    override fun getBaseUrl(): String {
        return "https://server.example/"
    }
}
