/*
 * Adapts a type transformer: apply null-checks the input type and passes its descriptor to the
 * subclass's transformValue.
 */
package app.core;

public abstract class TypeTransformer extends Transformer {

    public static final AppHelpers DEFAULT_CAPACITY = new AppHelpers(22);

    @Override
    public final TypeProjection apply(KotlinType2 dt) {
        dt.getClass();
        return transformValue(dt.getDescriptor());
    }

    public abstract TypeProjection transformValue(FunctionDescriptor cachedFunctionDescriptor);
}
