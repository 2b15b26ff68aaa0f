/*
 * Base for an insert adapter: a subclass gives the INSERT text and binds one entity's values. This
 * class prepares, executes and closes a statement for each row.
 */
package app.core;

/**
 * Room 2.7's EntityInsertAdapter over {@link Database}: createQuery gives the INSERT text and
 * bind fills one row's values.
 */
public abstract class InsertAdapter {
    public abstract String createQuery();

    public abstract void bind(Cursor2 statement, Object entity);

    public final long insertAndReturnId(Database connection, Object entity) {
        Cursor2 statement = connection.prepare(createQuery());
        // The finally block closes the statement even when bind or executeInsert throws.
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public final void insert(Database connection, Object entity) {
        insertAndReturnId(connection, entity);
    }

    public final void insert(Database connection, Iterable<?> entities) {
        // Every entity gets its own prepared statement. A throw stops the loop, and rows inserted
        // before it are not undone here.
        for (Object entity : entities) {
            insertAndReturnId(connection, entity);
        }
    }
}
