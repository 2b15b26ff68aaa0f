/*
 * Turns a SupportSQLiteDatabase and an SQL text into a statement. Bindings gather in a list, and
 * the first keyword decides whether step executes the statement or opens a cursor. The cursor
 * opens on first need and stays open until reset or close, so column lookups and row reads share
 * it.
 */
package app.core;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** A prepared statement: binds by 1-based index; step() runs it and, for a query, moves to the next row. */
public final class Cursor2 {
    private final SupportSQLiteDatabase db;
    private final String sql;
    /**
     * Holds the bound values, with slot 0 for index 1.
     */
    private final java.util.ArrayList<Object> args = new java.util.ArrayList<>();
    private Cursor cursor;

    public Cursor2(SupportSQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    private void bind(int index, Object value) {
        // Pads with nulls, so binding index 3 first leaves slots 1 and 2 as null.
        while (args.size() < index) {
            args.add(null);
        }
        args.set(index - 1, value);
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    public void bindText(int index, String value) {
        bind(index, value);
    }

    public void bindNull(int index) {
        bind(index, null);
    }

    public void clearBindings() {
        args.clear();
    }

    private boolean isQuery() {
        String head = sql.trim().toUpperCase(java.util.Locale.ROOT);
        // Leading whitespace and case are ignored, so " select" counts as a query; any other first
        // word is executed.
        return head.startsWith("SELECT") || head.startsWith("WITH") || head.startsWith("PRAGMA");
    }

    /** A query moves to its next row (false after the last); any other statement runs once and returns false. */
    public boolean step() {
        if (!isQuery()) {
            // Each call runs the statement again with the current bindings.
            db.execSQL(sql, args.toArray());
            return false;
        }
        if (cursor == null) {
            // Bindings are read only when the cursor first opens; binds after that take effect
            // only after reset.
            cursor = db.query(sql, args.toArray());
        }
        return cursor.moveToNext();
    }

    /** Runs an INSERT and returns the new row id. */
    public long executeInsert() {
        // Each call compiles a new statement with the current bindings, apart from any open
        // cursor.
        androidx.sqlite.db.SupportSQLiteStatement statement = db.compileStatement(sql);
        androidx.sqlite.db.SimpleSQLiteQuery.bind(statement, args.toArray());
        return statement.executeInsert();
    }

    private Cursor rows() {
        // Opens the cursor if step has not, so column names can be read before the first row.
        if (cursor == null) {
            cursor = db.query(sql, args.toArray());
        }
        return cursor;
    }

    public int getColumnCount() {
        return rows().getColumnCount();
    }

    public String getColumnName(int index) {
        return rows().getColumnName(index);
    }

    /**
     * Reads the current row: step must have returned true first, or there is no cursor and no row.
     */
    public long getLong(int index) {
        return cursor.getLong(index);
    }

    public String getText(int index) {
        return cursor.getString(index);
    }

    public double getDouble(int index) {
        return cursor.getDouble(index);
    }

    public boolean isNull(int index) {
        return cursor.isNull(index);
    }

    /**
     * Dropping the cursor makes the next step run the query again from the first row with the
     * current bindings.
     */
    public void reset() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    public void close() {
        reset();
    }
}
