package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** The open database as a connection handed to a ConnectionHolder. */
public final class ProgramWrapper {
    public final SupportSQLiteDatabase database;

    public ProgramWrapper(SupportSQLiteDatabase database) {
        this.database = database;
    }
}
