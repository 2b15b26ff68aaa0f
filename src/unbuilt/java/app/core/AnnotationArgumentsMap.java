/*
 * Represents an annotation descriptor whose value arguments sit in a LazyValue. The constructor
 * builds it from the context's storage manager and the arguments loader, and getAllValueArguments
 * reads it through LazyValues.getValue.
 */
package app.core;

import java.util.Map;

public final class AnnotationArgumentsMap extends FlagSetBase {
    /**
     * PROPERTIES[0] is the reflected property passed with the lazy value whenever it is read.
     */
    public static final ReflectedProperty[] PROPERTIES = {ReflectionFactory.instance.property(new PropertyReference(AnnotationArgumentsMap.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0))};
    public final LazyValue allValueArguments;

    public AnnotationArgumentsMap(ClassDescriptorBase descriptor, MistakeInfo context) {
        super(context, descriptor, KnownNames.ANNOTATION);
        this.allValueArguments = new LazyValue(((ResourceHolder) context.components).storageManager, LazyLoader.argumentsLoader);
    }

    @Override
    public final Map getAllValueArguments() {
        return (Map) LazyValues.getValue(this.allValueArguments, PROPERTIES[0]);
    }
}
