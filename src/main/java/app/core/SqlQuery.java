/*
 * Callers implement map to turn a query's cursor into one result object.
 */
package app.core;

import android.database.Cursor;

/** Turns the cursor of a query into its result (SQLDelight's cursor mapper). */
public interface SqlQuery {
    Object map(Cursor cursor);
}
