/*
 * Keeps a suspended mapState call's saved item, time and step label. Resuming stores the result,
 * sets the top bit of label and calls owner.mapState again with null arguments and itself.
 */
package app.core;

public final class SuspendedDispatch extends SuspendContinuation {
    public ItemSnapshot savedItem;
    public long savedTime;
    public Object result;
    public int label;
    public final TrainingUiMapper owner;

    public SuspendedDispatch(TrainingUiMapper trainingUiMapper, SuspendContinuation continuation) {
        super(continuation);
        this.owner = trainingUiMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.mapState(null, null, null, this);
    }
}
