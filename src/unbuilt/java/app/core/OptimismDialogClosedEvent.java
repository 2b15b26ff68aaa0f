package app.core;

/**
 * Provides one shared analytics event, CLOSED, created in the static initializer from the
 * optimism-dialog-closed name.
 */
public final class OptimismDialogClosedEvent extends AnalyticsEvent
{
    public static final OptimismDialogClosedEvent CLOSED;
    
    static {
        CLOSED = new OptimismDialogClosedEvent(DialogEventName.OptimismDialogClosed);
    }
    
    public OptimismDialogClosedEvent(final EventName eventName) {
        super(eventName);
    }
}
