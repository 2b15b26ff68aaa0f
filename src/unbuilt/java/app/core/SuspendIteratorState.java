/*
 * Continuation frame for TrainingUiMapper. invokeSuspend stores the resumed value, sets the sign
 * bit of label, and re-enters mapIterator with this frame. owner and iterator are kept alongside
 * result and label.
 */
package app.core;

import java.util.Iterator;

public final class SuspendIteratorState extends ContinuationImpl3 {
    public final TrainingUiMapper delegate;
    public TrainingUiMapper owner;
    public Iterator iterator;
    public Object result;
    public int label;

    public SuspendIteratorState(TrainingUiMapper trainingUiMapper, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.delegate = trainingUiMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.mapIterator(this);
    }
}
