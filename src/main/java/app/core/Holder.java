/*
 * Keeps a DatabaseHolder as source; getClass rejects null with NullPointerException.
 */
package app.core;

public final class Holder {
    public final DatabaseHolder source;

    public Holder(DatabaseHolder databaseHolder) {
        databaseHolder.getClass();
        this.source = databaseHolder;
    }
}
