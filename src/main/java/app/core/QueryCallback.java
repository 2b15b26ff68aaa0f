/*
 * Serves as both a statement callback and a row mapper, switching on kind. As a Function1, kind 9
 * runs the statement's query with target as the SqlQuery. Any other kind binds the target query's
 * sql field at index 0 and returns Unit. As a SqlQuery, map reads only the first row, through the
 * target's mapper.
 */
package app.core;

import android.database.Cursor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The statement steps of EventHandler's BillingOrder read (SQLDelight's executeAsOneOrNull): kinds
 * 12 and 13 bind the query's id or purchase token, 9 runs the statement through the row mapper it
 * holds, 25 is that row mapper: the first row through the query's mapper, or null when there is
 * none.
 */
public final class QueryCallback implements Function1, SqlQuery {
    public final int kind;
    public final Object target;

    public QueryCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object statement) {
        if (kind == 9) {
            return ((SqlStatement) statement).executeQuery((SqlQuery) target);
        }
        ((SqlStatement) statement).bindString(0, ((BillingOrderQuery) target).sql);
        return Unit.INSTANCE;
    }

    @Override
    public Object map(Cursor cursor) {
        BillingOrderQuery query = (BillingOrderQuery) target;
        // An empty cursor gives null, and any rows after the first are ignored.
        return cursor.moveToFirst() ? query.mapper.invoke(cursor) : null;
    }
}
