/*
 * Defines a stateless analytics event built on EventType.AiDialogsShown and shared through
 * INSTANCE, with fixed equality, hash and name.
 */
package app.core;

public final class AiDialogsShownEvent extends AnalyticsEvent {
    public static final AiDialogsShownEvent INSTANCE = new AiDialogsShownEvent(EventType.AiDialogsShown);

    public AiDialogsShownEvent(EventKind eventName) {
        super(eventName);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // No field here distinguishes instances, so any two are equal, and the constant hashCode
        // stays consistent with that.
        return other instanceof AiDialogsShownEvent;
    }

    @Override
    public final int hashCode() {
        return -1022376720;
    }

    @Override
    public final String toString() {
        return "AiDialogsShown";
    }
}
