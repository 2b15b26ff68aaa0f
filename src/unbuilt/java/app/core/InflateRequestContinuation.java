/*
 * Holds the suspended state of InflateRequest.execute. invokeSuspend stores the resumed result,
 * marks label and re-enters execute with this same continuation.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class InflateRequestContinuation extends ContinuationImpl3 {
    public InflateRequest request;
    public Iterator iterator;
    public String name;
    public List items;
    public Iterator innerIterator;
    public ParsedValue value;
    public int index;
    public Object result;
    public int label;
    public final /* synthetic */ InflateRequest owner;

    public InflateRequestContinuation(InflateRequest inflateRequest, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.owner = inflateRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the coroutine convention that marks the call as a
        // resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
