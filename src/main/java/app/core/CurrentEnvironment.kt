/*
 * One process-wide value, production until it is set; every reader sees the last assignment.
 */
package app.core

/**
 * The server environment the process talks to; the debug screen sets [value] from its stored
 * setting, and UrlProvider reads it when the API is built.
 */
object CurrentEnvironment {
    @JvmStatic
    var value: ServerEnvironment = ServerEnvironment.PRODUCTION
}
