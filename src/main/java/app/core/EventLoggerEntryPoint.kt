/*
 * Exposes one accessor for getting the EventLogger from the component.
 */
package app.core

/** Gives code that Hilt does not inject (the default view-model factory's view models) the app's EventLogger. */
interface EventLoggerEntryPoint {
    fun eventLogger(): EventLogger
}
