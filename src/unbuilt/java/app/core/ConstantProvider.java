/*
 * A value transformer that ignores the flow context and returns the object it was built with.
 */
package app.core;

public final class ConstantProvider implements ValueTransformer {
    public final int kind;
    public final Object value;

    @Override
    public final Object transform(FlowContext flowContext) {
        int kind = this.kind;
        return value;
    }

    public ConstantProvider(int kind, Object object) {
        this.kind = kind;
        this.value = object;
    }
}
