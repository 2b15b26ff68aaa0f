/*
 * Single-method contract that hands out a base URL as a string.
 */
package com.daldano.data.server

interface BaseUrlProvider {
    fun getBaseUrl(): String
}
