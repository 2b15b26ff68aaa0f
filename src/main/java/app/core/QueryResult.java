/*
 * Wraps a single result value of any type, fixed at construction.
 */
package app.core;

/** What a statement run through ProgramEditor gave back (SQLDelight's QueryResult.Value). */
public final class QueryResult {
    public final Object value;

    public QueryResult(Object value) {
        this.value = value;
    }
}
