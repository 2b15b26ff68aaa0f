package app.core;

/**
 * Exposes a ViewState and an EventStream from one object.
 */
public interface StateAndEventsHolder {
    ViewState getState();

    EventStream getEvents();
}
