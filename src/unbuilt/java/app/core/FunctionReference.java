/*
 * Two-argument property reference whose caller is resolved lazily and then used by invoke. Both
 * constructors build the lazy caller from PropertyInitializer with index 0. The name-and-signature
 * constructor rejects nulls through getClass and uses no bound receiver. getCaller2 and
 * getCallableAccessor return the same lazy value, cast to BinaryPropertyGetter.
 */
package app.core;

public class FunctionReference extends CallableImpl implements BinaryProperty
{
    public FunctionReference(DeclarationContainer owner, String name, String signature) {
        super(owner, name, signature, null, ReceiverHolder.NO_RECEIVER);
        name.getClass();
        signature.getClass();
        final LazyMode mode = LazyMode.PUBLICATION;

        caller = LazyFactory.create(mode, new PropertyInitializer(this, 0));

        // The second lazy value is created but not kept.
        LazyFactory.create(mode, new PropertyInitializer(this, 1));
    }

    @Override
    public final BinaryPropertyGetter getCaller2() {
        return (BinaryPropertyGetter) caller.getValue();
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        // The first call resolves the caller; later calls reuse the value held by caller.
        return getCaller2().call(receiver, value);
    }

    @Override
    public final PropertyAccessor getCallableAccessor() {
        return (BinaryPropertyGetter) caller.getValue();
    }

    public FunctionReference(DeclarationContainer owner, PropertyDescriptor descriptor) {
        super(owner, descriptor);
        final LazyMode mode = LazyMode.PUBLICATION;

        caller = LazyFactory.create(mode, new PropertyInitializer(this, 0));

        // The second lazy value is created but not kept.
        LazyFactory.create(mode, new PropertyInitializer(this, 1));
    }

    /**
     * Assigned in each constructor only after super returns, so superclass constructor code can't
     * reach it.
     */
    public final LazyValue caller;
}
