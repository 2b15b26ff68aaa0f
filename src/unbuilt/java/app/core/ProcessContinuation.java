/*
 * Holds the suspended state of EntryProcessor.process between resumptions. The fields keep its
 * local values, and label records the point where it resumes.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class ProcessContinuation extends BaseContinuation {
    public Map map;
    public Iterator iterator;
    public StoreKey key;
    public StoreEntry first;
    public Map results;
    public Object owner;
    public Object result;
    public int label;
    public final EntryProcessor processor;

    public ProcessContinuation(EntryProcessor processor, BaseContinuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as resumed, so process can tell a resumption from
        // a fresh call that receives the same continuation.
        this.label |= Integer.MIN_VALUE;
        return this.processor.process(this);
    }
}
