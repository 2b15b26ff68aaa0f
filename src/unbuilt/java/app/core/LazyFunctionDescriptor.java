/*
 * Readable property whose metadata getter comes from a lazy value built from ReferenceInitializer
 * with index 3. The name-and-signature constructor rejects null arguments through getClass.
 */
package app.core;

public final class LazyFunctionDescriptor extends PropertyImpl implements ReadableProperty {
    /**
     * Field initializers run after the superclass constructor returns, so this value doesn't exist
     * while super runs.
     */
    public final LazyValue lazyStub = LazyFactory.create(LazyMode.PUBLICATION, new ReferenceInitializer(3, this));

    @Override
    public final PropertyGetter getMetadata() {
        return (PropertyGetter) lazyStub.getValue();
    }

    public LazyFunctionDescriptor(DeclarationContainer owner, String name, String signature, Object boundReceiver) {
        super(owner, name, signature, boundReceiver);
        name.getClass();
        signature.getClass();
    }

    public LazyFunctionDescriptor(DeclarationContainer owner, PropertyDescriptor descriptor) {
        super(owner, descriptor);
    }
}
