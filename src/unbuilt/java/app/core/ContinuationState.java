/*
 * Keeps the suspended state of a StateMachineOwner: its label, last result and a frame. On resume
 * it stores the result, flags the label, and gives control back to the owner's continueState.
 */
package app.core;

public final class ContinuationState extends SuspendContinuation {
    public TypedHolder frame;
    public int label;
    public final StateMachineOwner owner;
    public Object result;

    public ContinuationState(StateMachineOwner stateMachineOwner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = stateMachineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.continueState(this);
    }
}
