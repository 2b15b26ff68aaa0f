/*
 * SQLiteDatabase cursor factory that reports each query to its owner's listener and then returns a
 * plain SQLiteCursor.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class CursorFactoryImpl implements SQLiteDatabase.CursorFactory {

    public final CursorOwner owner;

    public CursorFactoryImpl(CursorOwner cursorOwner) {
        this.owner = cursorOwner;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // requireNonNull throws NullPointerException for a null query before the listener runs,
        // and the listener is told about the query before the cursor is made.
        this.owner.queryListener.onQuery(new CursorEvent((SQLiteQuery) Objects.requireNonNull(query)));
        return new SQLiteCursor(driver, editTable, query);
    }
}
