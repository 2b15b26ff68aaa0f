/*
 * A prepared SQL statement whose parameters are bound by index and which is then executed, queried
 * or closed.
 */
package app.core;

public interface SqlStatement {
    void bindBoolean(int index, Boolean value);

    void bindString(int index, String value);

    void close();

    long execute();

    Object executeQuery(SqlQuery sqlQuery);

    long lastInsertRowId();
}
