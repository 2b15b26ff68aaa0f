/*
 * Holds one AppComponent2 reference. It is set once in the constructor and exposed as a public
 * final field for the code that receives this object.
 */
package app.core;

/**
 * Preference-backed dependency SessionManager receives as its third argument
 * (AppComponent.createSessionManager()).
 */
public final class DeferredLoader {
    public final AppComponent2 preferences;

    public DeferredLoader(AppComponent2 preferences) {
        this.preferences = preferences;
    }
}
