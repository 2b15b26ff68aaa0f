/*
 * Constant value wrapping a ScopedRequest whose type, for any module, is the result of the
 * request's build().
 */
package app.core;

public final class ScopedRequestProvider extends ConstantValue {

    public ScopedRequestProvider(ScopedRequest value) {
        super(value);
    }

    @Override
    public final KotlinType2 getType(ModuleDescriptor module) {
        return ((ScopedRequest) value).build();
    }

    public ScopedRequestProvider(Object value) {
        super(value);
    }
}
