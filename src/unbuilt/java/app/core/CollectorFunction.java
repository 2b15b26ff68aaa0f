/*
 * Two-argument function that forwards each call to a target resolved lazily from its owner's
 * caller and passes that call's result back. getProperty and getCallable both return the owner.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class CollectorFunction extends LazyOwner implements Function2 {
    public final LazyCallableDescriptor owner;

    public CollectorFunction(LazyCallableDescriptor owner) {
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
        Object stageDeps = this.owner.caller.getValue();
        // Unlike the Unit-returning adapter, the forwarded call's result is returned unchanged.
        return ((CollectorFunction) stageDeps).call(firstArg, secondArg);
    }
}
