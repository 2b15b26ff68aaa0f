package app.core

class EventHolder : BaseViewModel() {
    /**
     * Channel capacity of one lets a single event wait when no collector is active.
     */
    val _events = EventChannel(1)
    val eventFlow = _events
}
