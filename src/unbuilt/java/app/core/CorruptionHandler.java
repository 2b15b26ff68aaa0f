/*
 * Responds to SQLite corruption by deleting the database files. If the database is already closed,
 * only its main path is deleted. Otherwise it reads the attached database list, then closes the
 * wrapper, and in a finally block deletes each attached file. If the list could not be read it
 * falls back to the main path. Errors from listing or closing are ignored so that deletion still
 * runs.
 */
package app.core;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final DatabaseReference dbHolder;
    public final OpenHelperCallback deleter;

    public CorruptionHandler(OpenHelperCallback deleteHelper, DatabaseReference databaseHolder) {
        this.deleter = deleteHelper;
        this.dbHolder = databaseHolder;
    }

    public final void onCorruption(SQLiteDatabase db) {
        int flags = DatabaseConstants.FLAGS;
        db.getClass();
        DatabaseWrapper databaseWrapper = DatabaseWrapperFactory.wrap(this.dbHolder, db);
        this.deleter.getClass();
        Objects.toString(databaseWrapper);
        SQLiteDatabase database = databaseWrapper.database;
        if (!database.isOpen()) {
            String path = database.getPath();
            if (path != null) {
                OpenHelperCallback.deleteDatabaseFile(path);
                return;
            }
            return;
        }
        // Collect the attached databases before closing, then delete every file
        List<Pair<String, String>> attachedDbs = null;
        try {
            try {
                // The list must be read before close, because SQLiteDatabase returns null for
                // attached databases once it is closed.
                attachedDbs = database.getAttachedDbs();
            } catch (SQLiteException e) {
            }
            try {
                databaseWrapper.close();
            } catch (IOException e2) {
            }
        } finally {
            if (attachedDbs != null) {
                Iterator it = attachedDbs.iterator();
                while (it.hasNext()) {
                    // Each pair holds a database name and its file path; only the path, the second
                    // element, is deleted.
                    Object obj = ((Pair) it.next()).second;
                    obj.getClass();
                    OpenHelperCallback.deleteDatabaseFile((String) obj);
                }
            } else {
                String path2 = database.getPath();
                if (path2 != null) {
                    OpenHelperCallback.deleteDatabaseFile(path2);
                }
            }
        }
    }
}
