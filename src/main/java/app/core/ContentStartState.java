/*
 * Analytics event type with one shared CONTENT_START instance built from the ContentStart kind.
 */
package app.core;

public final class ContentStartState extends AnalyticsEvent {
    public static final ContentStartState CONTENT_START = new ContentStartState(AnalyticsEvent2.ContentStart);

    public ContentStartState(EventKind kind) {
        super(kind);
    }
}
