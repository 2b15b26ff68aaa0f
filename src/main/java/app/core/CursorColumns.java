/*
 * Finds result columns by name, on a Cursor2 or a Cursor. The OrThrow forms turn a missing column
 * into an IllegalArgumentException; the others return -1.
 */
package app.core;

/** Column lookup by name on a statement's result (Room's SQLiteStatementUtil). */
public final class CursorColumns {
    private CursorColumns() {
    }

    /** The index of the column, or -1; a name in backticks also matches. */
    public static int columnIndex(Cursor2 statement, String name) {
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            String column = statement.getColumnName(i);
            // A column reported as `id` matches the name id. Names compare case-sensitively, and
            // the first match wins.
            if (name.equals(column) || ("`" + name + "`").equals(column)) {
                return i;
            }
        }
        // A missing column gives -1 here rather than an error.
        return -1;
    }

    /** Room's name for {@link #columnIndex}. */
    public static int getColumnIndex(Cursor2 statement, String name) {
        return columnIndex(statement, name);
    }

    /** {@link #getColumnIndexOrThrow} under the name some query classes call it by. */
    public static int indexOf(Cursor2 statement, String name) {
        return getColumnIndexOrThrow(statement, name);
    }

    /** Room's CursorUtil.getColumnIndexOrThrow on a Room 2.6 Cursor. */
    public static int indexOf(android.database.Cursor cursor, String name) {
        // Room's helper throws when the column is missing.
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int getColumnIndexOrThrow(Cursor2 statement, String name) {
        int index = columnIndex(statement, name);
        if (index < 0) {
            throw new IllegalArgumentException("Column '" + name + "' does not exist.");
        }
        return index;
    }
}
