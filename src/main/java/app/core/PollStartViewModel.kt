/*
 * Gives the onboarding page an event logger from the application's Hilt component.
 */
package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.EntryPoints

/** The poll-start onboarding page's model: [eventSink] sends its analytics (the app component's EventLogger). */
class PollStartViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Resolved on first access only; later reads return the same instance.
     */
    val eventSink: EventLogger by lazy {
        EntryPoints.get(application, EventLoggerEntryPoint::class.java).eventLogger()
    }
}
