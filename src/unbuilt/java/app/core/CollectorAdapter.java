/*
 * Two-argument function that forwards every call to a target resolved lazily through its owner
 * descriptor, then returns Unit. getProperty and getCallable both expose that same owner.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectorAdapter extends FunctionBase implements Function2 {
    public final LazyFunctionDescriptor owner;

    public CollectorAdapter(LazyFunctionDescriptor owner) {
        this.owner = owner;
    }

    @Override
    public final ReflectProperty getProperty() {
        return owner;
    }

    @Override
    public final CallableImpl getCallable() {
        return owner;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        LazyFunctionDescriptor descriptor = this.owner;
        // The lazy value is resolved on first access; after that, later calls reuse it.
        Object stageDeps = descriptor.lazyStub.getValue();
        ((CollectorAdapter) stageDeps).call(firstArg, secondArg);

        // Whatever the forwarded call produces is discarded; callers always get Unit.
        return Unit.a;
    }
}
