/*
 * Analytics event built from a kind; CONTENT_SETTINGS is one shared instance using the
 * ContentSettings kind.
 */
package app.core;

public final class ContentSettingsEvent extends AnalyticsEvent {
    public static final ContentSettingsEvent CONTENT_SETTINGS = new ContentSettingsEvent(AnalyticsEvent2.ContentSettings);

    public ContentSettingsEvent(EventKind kind) {
        super(kind);
    }
}
