/*
 * Executes the SqlStatement it is invoked with and returns execute's result boxed; only kind 0 is
 * accepted.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/** Kind 0 runs the statement and gives the number of rows it changed. */
public final class StatementFunction implements Function1 {
    public final int kind;

    public StatementFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object statement) {
        // Any other kind fails when invoked, not at construction.
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown statement function " + kind);
        }
        return ((SqlStatement) statement).execute();
    }
}
