/*
 * Analytics event for the onboarding step where notifications are shown. Every instance compares
 * equal to every other and shares one constant hash code, so any copy matches INSTANCE in maps and
 * sets.
 */
package app.core;

public final class NotificationsShownEvent extends AnalyticsEvent {
    public static final NotificationsShownEvent INSTANCE;
    
    public NotificationsShownEvent(final EventKind eventName) {
        super(eventName);
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof NotificationsShownEvent && true);
    }
    
    @Override
    public final int hashCode() {
        return -2026944571;
    }
    
    @Override
    public final String toString() {
        return "NotificationsShown";
    }
    
    static {
        INSTANCE = new NotificationsShownEvent(OnboardingAnalyticsEvent.NotificationsShown);
    }
}
