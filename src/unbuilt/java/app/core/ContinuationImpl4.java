/*
 * Holds the saved state of a suspended DelayHost.delay call and re-enters delay with itself when
 * resumed.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class ContinuationImpl4 extends ContinuationImpl {
    public final DelayHost host;
    public long delayMillis;
    public Object result;
    public int labelState;
    public ObjectBox scope;
    public Function0 block;

    public ContinuationImpl4(final DelayHost host, final ContinuationImpl continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit in labelState is set before re-entering delay, so that call can tell a
        // resumption from a first call.
        this.labelState |= Integer.MIN_VALUE;
        return this.host.delay(0L, (Function0)null, (ContinuationImpl4)this);
    }
}
