/*
 * Represents a long constant whose type is the LONG primitive from the module's built-ins, and
 * prints as the value followed by ".toLong()".
 */
package app.core;

public final class LongConstant extends ConstantExpression {
    public LongConstant(long value) {
        super(Long.valueOf(value));
    }

    @Override
    public final KotlinType2 getType(ModuleDescriptor moduleDescriptor) {
        SubjectState builtIns = moduleDescriptor.getBuiltIns();
        return builtIns.getPrimitiveType(PrimitiveType.LONG);
    }

    @Override
    public final String toString() {
        return ((Number) value).longValue() + ".toLong()";
    }
}
