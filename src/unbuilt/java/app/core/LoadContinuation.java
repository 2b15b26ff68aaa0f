/*
 * Continuation for EventSessionTracker.createSessionEvents, keeping the suspended call's saved
 * locals, label and last result between resumptions.
 */
package app.core;

import java.util.List;

public final class LoadContinuation extends ContinuationImpl3 {
    public EventSessionTracker L$0;
    public List L$1;
    public long J$0;
    public boolean Z$0;
    public Object result;
    public final EventSessionTracker this$0;
    public int label;

    public LoadContinuation(EventSessionTracker eventSessionTracker, ContinuationImpl3 continuation) {
        super(continuation);
        this.this$0 = eventSessionTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Passing this continuation back lets the call read the stored result and label.
        return this.this$0.createSessionEvents(0L, this);
    }
}
