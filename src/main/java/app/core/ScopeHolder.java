/*
 * Holds one EventLogger; the getClass call rejects a null one.
 */
package app.core;

public final class ScopeHolder {
    public final EventLogger owner;

    public ScopeHolder(EventLogger owner) {
        owner.getClass();
        this.owner = owner;
    }
}
