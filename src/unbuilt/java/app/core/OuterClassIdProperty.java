/*
 * Provides a singleton property reference whose get casts its argument to ClassId2 and returns
 * getOuterClassId. Any other type throws ClassCastException.
 */
package app.core;

public final /* synthetic */ class OuterClassIdProperty extends PropertyReference {
    public static final OuterClassIdProperty INSTANCE = new OuterClassIdProperty(ClassId2.class, "outerClassId", "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;", 0);

    @Override
    public final Object get(Object obj) {
        return ((ClassId2) obj).getOuterClassId();
    }

    public OuterClassIdProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
