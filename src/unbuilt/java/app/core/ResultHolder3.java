/*
 * Immutable pairing of a class reference with a one-argument function from Object to Object.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ResultHolder3 {
    public final KClassRef type;
    public final Function1<Object, Object> processor;

    public ResultHolder3(KClassRef type, Function1 processor) {
        this.type = type;
        this.processor = processor;
    }
}
