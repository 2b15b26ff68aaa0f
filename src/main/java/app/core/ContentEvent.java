/*
 * Lists content-related analytics events, each paired with the string key that getKey returns to
 * callers of the EventKind interface.
 */
package app.core;

public enum ContentEvent implements EventKind {
    ContentLevelChanged("content_level_changed"),
    TopicsChanged("content_topic_changed"),
    ContentExpand("content_expand"),
    ContentRemoveWord("content_remove_word"),
    ContentRepeatWord("content_repeat_words"),
    ContentClaim("content_claim");

    public final String key;

    ContentEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
