/*
 * Runs as a binding callback on a SqlStatement: the statement arrives untyped, is cast, is filled
 * from value according to kind, and Unit is returned.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Binds a statement's parameters: kind 4 binds one id; kind 5 binds each of an array of columns in order. */
public final class StatementBinder implements Function1 {
    public final Object value;
    public final int kind;

    public StatementBinder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        SqlStatement statement = (SqlStatement) obj;
        // Any kind other than 4 takes the array branch, so value must then be an Object[].
        if (kind == 4) {
            statement.bindString(0, (String) value);
        } else {
            Object[] columns = (Object[]) value;
            for (int i = 0; i < columns.length; i++) {
                // Booleans get bindBoolean; every other element is cast to String, so a number
                // here throws ClassCastException.
                if (columns[i] instanceof Boolean) {
                    statement.bindBoolean(i, (Boolean) columns[i]);
                } else {
                    statement.bindString(i, (String) columns[i]);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
