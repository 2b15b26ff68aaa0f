package app.core;

/**
 * Continuation for a suspending Stage method. invokeSuspend stores the result, sets the sign bit
 * of label, and calls Stage.resume again with this continuation.
 */
public final class SuspendContinuation5 extends ContinuationImpl3 {
    public Stage owner;
    public ResultCallback2 state;
    public Object result;
    public int label;
    public final Stage this$0;

    public SuspendContinuation5(Stage stage, ContinuationImpl3 suspendLambda) {
        super(suspendLambda);
        this.this$0 = stage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The set sign bit tells resume it is being re-entered from this continuation and not
        // called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(this);
    }
}
