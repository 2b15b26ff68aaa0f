/*
 * Analytics event whose shared INSTANCE carries the DeeplinkSettingsOpened kind and the default
 * flags.
 */
package app.core;

public final class DeeplinkEvent extends AnalyticsEvent {
    public static final DeeplinkEvent INSTANCE = new DeeplinkEvent(SettingsEvent.DeeplinkSettingsOpened);

    public DeeplinkEvent(EventKind eventKind) {
        super(eventKind);
    }
}
