/*
 * Holds the key for the stored session id, named session_id.
 */
package app.core;

public abstract class PreferenceKey {
    public static final TextKey SESSION_ID = new TextKey("session_id");
}
