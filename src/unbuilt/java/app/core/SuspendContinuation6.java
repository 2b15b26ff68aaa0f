package app.core;

/**
 * A continuation that records the value it is resumed with and re-enters invoker.execute with
 * itself.
 */
public final class SuspendContinuation6 extends ContinuationImpl3 {
    public int label;
    public SuspendingTask owner;
    public Object result;
    public final SuspendingTask invoker;

    public SuspendContinuation6(SuspendingTask suspendingTask, ContinuationImpl3 completion) {
        super(completion);
        this.invoker = suspendingTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this continuation as resumed before execute runs
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.invoker.execute(this);
    }
}
