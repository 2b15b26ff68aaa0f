/*
 * Constant value naming one enum entry by its class id and entry name. The pair is the value
 * passed to the superclass, and toString prints them joined by a dot.
 */
package app.core;

import kotlin.Pair;

public final class EnumEntryValue extends ConstantValue {
    public final ClassId enumClassId;
    public final KeyCodec entryName;

    public EnumEntryValue(ClassId classId, KeyCodec keyCodec) {
        super(new Pair(classId, keyCodec));
        this.enumClassId = classId;
        this.entryName = keyCodec;
    }

    @Override
    public final KotlinType getType(ModuleDescriptor moduleDescriptor) {
        ClassId classId = this.enumClassId;
        // Returns the class's default type only if the class is found, is an enum class and has a
        // non-null default type. Any other case falls through to an error type that records the
        // class id and entry name.
        ClassDescriptor findClass = ClassResolver.findClass(moduleDescriptor, classId);
        if (findClass != null) {
            if (!DescriptorUtils.isKind(findClass, ClassKind.ENUM_CLASS)) {
                findClass = null;
            }
            if (findClass != null) {
                KotlinType defaultType = findClass.getDefaultType();
                if (defaultType != null) {
                    return defaultType;
                }
            }
        }
        return ErrorValue.create(ErrorKind.ERROR_ENUM_TYPE, classId.toString(), this.entryName.name);
    }

    @Override
    public final String toString() {
        return this.enumClassId.asString() + '.' + this.entryName;
    }
}
