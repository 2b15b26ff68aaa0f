/*
 * Assigns session and event ids to tracking events and runs each one through the Before,
 * Enrichment and Destination stages. dispatchEvent is the entry point. Foreground changes and
 * enqueued events decide, through checkSession, whether createSessionEvents must close the old
 * session and open a new one. The session id, the last event time and the last event id are
 * written to storage as they change. A session id of -1 means no session has started.
 */
package app.core

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.channels.Channel

class EventSessionTracker : SessionBase(18) {

    val eventChannel = Channel<TrackingEvent>(Channel.UNLIMITED)
    /**
     * Last event id handed out; the stored LAST_EVENT_ID follows it.
     */
    var eventCounter: Long = 0
    /**
     * Holds -1 until a session starts; after that it holds the session's start timestamp.
     */
    val previousSessionId = AtomicLong(-1)
    var lastEventTime = 0L
    /**
     * True between entering and leaving the foreground; while it is true, a session never times
     * out.
     */
    val sessionSent = AtomicBoolean(false)

    suspend fun processEvents(list: List<TrackingEvent>) {
        if (list.isEmpty()) return
        val lastEventIdSent = eventCounter
        for (sentEvent in list) {
            sentEvent.sessionId = sentEvent.sessionId ?: previousSessionId.get()
            // With the counter at 5, two events without ids get 6 and 7, and "7" is stored.
            sentEvent.eventId = sentEvent.eventId ?: run {
                eventCounter++
                eventCounter
            }
            config
            // Each stage receives the previous stage's output.
            val beforeEvent = runStage(PipelineStage.Before, sentEvent)
            val enrichedEvent = runStage(PipelineStage.Enrichment, beforeEvent)
            runStage(PipelineStage.Destination, enrichedEvent)
        }
        if (eventCounter > lastEventIdSent) {
            config.storage.put(StorageKey.LAST_EVENT_ID, eventCounter.toString())
        }
    }

    /**
     * The time is kept only once a session exists.
     */
    suspend fun saveLastEventTime(time: Long): Unit = if (previousSessionId.get() > -1) {
        lastEventTime = time
        config.storage.put(StorageKey.LAST_EVENT_TIME, lastEventTime.toString())
    } else Unit

    suspend fun savePreviousSessionId(sessionId: Long) {
        previousSessionId.set(sessionId)
        return config.storage.put(StorageKey.PREVIOUS_SESSION_ID, previousSessionId.get().toString())
    }

    suspend fun createSessionEvents(timestamp: Long): List<TrackingEvent> {
        val list = mutableListOf<TrackingEvent>()
        // Without the SESSIONS feature no events are made, but the id and time are still saved.
        val supportSessions = config.settings.features.contains(TrackingFeature.SESSIONS)
        if (supportSessions) {
            if (previousSessionId.get() > -1) {
                list += TrackingEvent().also {
                    it.eventType = "session_end"
                    // Null when no event time has been recorded.
                    it.timestamp = if (lastEventTime > 0) lastEventTime else null
                    it.sessionId = previousSessionId.get()
                }
            }
        }
        // The new session id is the timestamp. The end event above must read the old id before
        // this overwrites it.
        savePreviousSessionId(timestamp)
        saveLastEventTime(timestamp)
        if (supportSessions) {
            list += TrackingEvent().also {
                it.eventType = "session_start"
                it.timestamp = timestamp
                it.sessionId = previousSessionId.get()
            }
        }
        return list
    }

    suspend fun checkSession(timestamp: Long): List<TrackingEvent> {
        // No session yet, so one is started.
        if (previousSessionId.get() <= -1L) {
            return createSessionEvents(timestamp)
        }
        val inForeground = sessionSent.get()
        val timedOut = if (!inForeground) {
            // With a timeout of 300000, a last time of 1000 and a timestamp of 301000, the gap is
            // 300000, so a new session starts.
            timestamp - lastEventTime >= config.settings.sessionTimeout
        } else false
        return if (timedOut) {
            createSessionEvents(timestamp)
        } else {
            // Otherwise the current session is extended to this time.
            saveLastEventTime(timestamp)
            emptyList()
        }
    }

    suspend fun handleEvent(event: TrackingEvent) {
        val timestamp = event.timestamp ?: System.currentTimeMillis()
        when (event.eventName()) {
            "session_start" -> {
                // A start event without an id uses its own timestamp.
                val sessionId = event.sessionId ?: timestamp
                savePreviousSessionId(sessionId)
                saveLastEventTime(timestamp)
                processEvents(listOf(event))
            }
            "session_end" -> {
                processEvents(listOf(event))
            }
            else -> {
                // Session events go first, so a new session starts before the event is sent.
                processEvents(checkSession(timestamp))
                processEvents(listOf(event))
            }
        }
    }

    suspend fun dispatchEvent(event: ExitForegroundBase) {
        when (event) {
            is EnterForegroundEvent -> {
                // The check runs before the flag is set, so the timeout is tested as if the app
                // were still in the background.
                val list = checkSession(event.timestamp)
                sessionSent.set(true)
                processEvents(list)
            }
            is EventEnqueued -> handleEvent(event.event)
            is ExitForegroundEvent -> {
                sessionSent.set(false)
                // The leave time becomes the base the next timeout is measured from.
                saveLastEventTime(event.timestamp)
            }
            else -> {
            }
        }
    }
}
