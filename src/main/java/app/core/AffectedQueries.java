/*
 * Callback that reports a changed table name to the emitter it is given.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Names the tables a billing statement changed; every kind names BillingOrder, the database's only table. */
public final class AffectedQueries implements Function1 {
    public final int kind;

    public AffectedQueries(int kind) {
        this.kind = kind;
    }

    /**
     * emit must be a Function1; it is called exactly once, and the result is Unit.
     */
    @Override
    public Object invoke(Object emit) {
        ((Function1) emit).invoke("BillingOrder");
        return Unit.INSTANCE;
    }
}
