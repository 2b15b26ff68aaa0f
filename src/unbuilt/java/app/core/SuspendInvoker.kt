/*
 * Suspending extension on TrainingSession that only calls its execute().
 */
package app.core

internal suspend fun TrainingSession.SuspendInvoker() {
    execute()
}
