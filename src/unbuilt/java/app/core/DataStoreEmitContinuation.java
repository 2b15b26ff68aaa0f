/*
 * Continuation frame for the owner's emit suspend function: it keeps the last resumed result and a
 * state label, and re-enters emit on resume.
 */
package app.core;

public final class DataStoreEmitContinuation extends ContinuationImpl3 {
    public final DataStoreEmitter owner;
    public Object result;
    public int label;

    public DataStoreEmitContinuation(DataStoreEmitter dataStoreEmitter, CoroutineFrame continuation) {
        super(continuation);
        this.owner = dataStoreEmitter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // ORs in the sign bit and leaves the lower bits of the label unchanged.
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null first argument and this frame as the continuation.
        return this.owner.emit(null, this);
    }
}
