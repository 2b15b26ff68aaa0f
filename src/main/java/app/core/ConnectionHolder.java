package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** What an open helper callback hands its create, open and upgrade events to; keeps the open database. */
public abstract class ConnectionHolder {
    public SupportSQLiteDatabase program;

    public abstract void create(ProgramWrapper connection);

    public abstract void attach(ProgramWrapper connection);

    public abstract void update(ProgramWrapper connection, int oldVersion, int newVersion);
}
