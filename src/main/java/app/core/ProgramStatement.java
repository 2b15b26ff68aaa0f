/*
 * Collects 0-based arguments in a list and binds them either to one compiled statement, for
 * writes, or to a fresh query, for reads, both on the same database and SQL text. Arguments
 * persist between runs, so a later execute reuses any index that was not bound again. close
 * releases only the compiled statement.
 */
package app.core;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

/** A SqlStatement on an androidx SQLite database; indexes are 0-based, as ProgramEditor's binders use them. */
public final class ProgramStatement implements SqlStatement {
    private final SupportSQLiteDatabase database;
    private final String sql;
    private final ArrayList<Object> args = new ArrayList<>();
    private SupportSQLiteStatement compiled;

    public ProgramStatement(SupportSQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    /**
     * Pads the list with nulls up to index. Binding index 2 first on an empty list gives [null,
     * null, value], and the gaps bind as SQL NULL.
     */
    private void bind(int index, Object value) {
        while (args.size() <= index) {
            args.add(null);
        }
        args.set(index, value);
    }

    @Override
    public void bindBoolean(int index, Boolean value) {
        // Booleans are stored as the longs 1 or 0, so execute binds them with bindLong.
        bind(index, value == null ? null : (value ? 1L : 0L));
    }

    @Override
    public void bindString(int index, String value) {
        bind(index, value);
    }

    @Override
    public long execute() {
        // Compiled on the first execute and reused by every later one.
        if (compiled == null) {
            compiled = database.compileStatement(sql);
        }
        compiled.clearBindings();
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value == null) {
                // SQLite placeholders are 1-based, hence i + 1. Any value that is neither null nor
                // a Long is cast to String.
                compiled.bindNull(i + 1);
            } else if (value instanceof Long) {
                compiled.bindLong(i + 1, (Long) value);
            } else {
                compiled.bindString(i + 1, (String) value);
            }
        }
        // Returns the number of rows the statement changed.
        return compiled.executeUpdateDelete();
    }

    @Override
    public Object executeQuery(SqlQuery sqlQuery) {
        // The cursor closes as soon as map returns, so the mapper must read everything it needs
        // inside map.
        try (Cursor cursor = database.query(new SimpleSQLiteQuery(sql, args.toArray()))) {
            return sqlQuery.map(cursor);
        }
    }

    @Override
    public long lastInsertRowId() {
        // last_insert_rowid is kept per connection, so this reads the id of the latest insert made
        // through this database connection.
        try (Cursor cursor = database.query("SELECT last_insert_rowid()")) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Override
    public void close() {
        if (compiled != null) {
            try {
                compiled.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
