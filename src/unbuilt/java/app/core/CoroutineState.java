/*
 * Continuation object for TrainingUiMapper.mapState. On resumption it stores the result, sets the
 * sign bit of label and calls mapState again with itself.
 */
package app.core;

import java.util.Iterator;

public final class CoroutineState extends ContinuationImpl3 {
    public Iterator iterator;
    public final TrainingUiMapper owner2;
    public Object result;
    public TrainingUiMapper owner;
    public int label;

    public CoroutineState(TrainingUiMapper trainingUiMapper, ContinuationImpl3 completion) {
        super(completion);
        this.owner2 = trainingUiMapper;
    }

    @Override // app.core.ContinuationImpl3
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.mapState(this);
    }
}
