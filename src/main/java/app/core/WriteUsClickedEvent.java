/*
 * Analytics event with a shared instance for the W2wEvent.WriteUsClick kind.
 */
package app.core;

public final class WriteUsClickedEvent extends AnalyticsEvent {
    public static final WriteUsClickedEvent WRITE_US_CLICKED = new WriteUsClickedEvent(W2wEvent.WriteUsClick);

    public WriteUsClickedEvent(EventKind eventKind) {
        super(eventKind);
    }
}
