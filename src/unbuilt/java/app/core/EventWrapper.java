/*
 * Wraps one event as a value whose equality, hash code and text all follow the wrapped event.
 */
package app.core;

public final class EventWrapper extends ExitForegroundBase {
  public final EventData event;

  public EventWrapper(EventData event) {

    // The event must be non-null, since equals and hashCode call it directly.
    this.event = event;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof EventWrapper) {
        EventWrapper eventWrapper = (EventWrapper) other;
        if (this.event.equals(eventWrapper.event)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return event.hashCode();
  }

  @Override
  public final String toString() {
    return "Event(event=" + event + ")";
  }
}
