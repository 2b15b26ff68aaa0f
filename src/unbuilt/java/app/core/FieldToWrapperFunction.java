/*
 * Kotlin function object that turns a reflected Field into a SourceItem, set up as a one-argument
 * reference to SourceItem's constructor.
 */
package app.core;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;

public final class FieldToWrapperFunction extends FunctionReferenceBase implements Function1 {
    /**
     * Shared instance whose arity, name and JVM signature describe the SourceItem(Field)
     * constructor it stands for.
     */
    public static final FieldToWrapperFunction fieldWrapperFactory = new FieldToWrapperFunction(1, SourceItem.class, "<init>", "<init>(Ljava/lang/reflect/Field;)V", 0);

    public FieldToWrapperFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        Field p1Accessor = (Field) p1;
        // Input that is not a Field fails at the cast, and null fails here with
        // NullPointerException.
        p1Accessor.getClass();
        return new SourceItem(p1Accessor);
    }
}
