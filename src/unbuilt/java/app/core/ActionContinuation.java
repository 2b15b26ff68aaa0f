/*
 * Suspension frame for ActionRunner.run: block, key and result keep its saved state and label its
 * step. invokeSuspend stores the resumed value, sets the sign bit of label and re-enters run with
 * this frame.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ActionContinuation extends CoroutineFrame {
    public Function1 block;
    public String key;
    public Object result;

    public final ActionRunner owner;
    public int label;

    public ActionContinuation(ActionRunner actionRunner, CoroutineFrame coroutineFrame) {
        super(coroutineFrame);
        this.owner = actionRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so 2 becomes
        // -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, null, this);
    }
}
