/*
 * Analytics event of kind SettingsEvent.SettingsScreenShown, with one shared prebuilt instance.
 */
package app.core;

public final class SettingsShownEvent extends AnalyticsEvent {
    public static final SettingsShownEvent instance = new SettingsShownEvent(SettingsEvent.SettingsScreenShown);

    public SettingsShownEvent(EventKind kind) {
        super(kind);
    }
}
