/*
 * Open model of an error reply, carrying a required integer error value.
 */
package com.daldano.data.server

open class ErrorBody(
    val error: Int
)
