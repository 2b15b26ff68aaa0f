/*
 * Constant holding a byte, typed as the builtin byte primitive of the given module.
 */
package app.core;

public final class ByteConstant extends ConstantValue {
    public ByteConstant(byte value) {
        super(value);
    }

    @Override
    public KotlinType2 getType(ModuleDescriptor module) {
        var builtIns = module.getBuiltIns();
        return builtIns.getPrimitiveType(PrimitiveKind.BYTE);
    }

    @Override
    public String toString() {
        // Renders in Kotlin literal form. For example, a value of -1 gives "-1.toByte()".
        return ((Number) value).intValue() + ".toByte()";
    }
}
