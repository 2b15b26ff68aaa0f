/*
 * update receives the stored version and the target version, for example 8 and 9; program must be
 * set before anyone reads it.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** What an open helper callback hands its create, open and upgrade events to; keeps the open database. */
public abstract class ConnectionHolder {
    public SupportSQLiteDatabase program;

    public abstract void create(ProgramEditor connection);

    public abstract void attach(ProgramEditor connection);

    public abstract void update(ProgramEditor connection, int oldVersion, int newVersion);
}
