/*
 * emitValue asks source whether it accepts the value, then passes either a ValueResult holding
 * source.current() or EmptyResult.INSTANCE to the target's c method.
 */
package app.core;

public final class ValueEmitter {
    public final ValueSource source;
    public final wu3 target;

    public ValueEmitter(ValueSource valueSource, wu3 target) {
        this.source = valueSource;
        this.target = target;
    }

    public final void emitValue(Object obj) {
        ValueSource valueSource = this.source;
        EmitResult result = valueSource.accepts(obj) ? new ValueResult(valueSource.current()) : EmptyResult.INSTANCE;
        // target must also be a vu3, or the cast throws ClassCastException; getClass() rejects
        // null.
        vu3 producerScope = (vu3) this.target;
        producerScope.getClass();
        producerScope.c(result);
    }
}
