/*
 * Singleton progress marker whose text form is "Active".
 */
package app.core;

public final class ActiveState implements ProgressMarker {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
