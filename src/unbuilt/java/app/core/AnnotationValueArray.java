/*
 * Holds an annotation array value and turns its raw elements into typed holder objects, recursing
 * into nested arrays, so each element keeps its kind: enum, annotation, array, class or plain
 * value.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public final class AnnotationValueArray extends DataSourceHolder {
    public final Object[] arguments;

    public AnnotationValueArray(KeyCodec annotation, Object[] arguments) {
        super(annotation);
        this.arguments = arguments;
    }

    /**
     * Builds the list in argument order, sized up front to the argument count; each holder is
     * created with a null first argument.
     */
    public final ArrayList wrapElements() {
        Object element;
        Object[] args = this.arguments;
        ArrayList elements = new ArrayList(args.length);
        for (Object value : args) {
            // getClass throws on a null element, so every argument must be non-null.
            Class<?> cls = value.getClass();
            List list = AnnotationHelper.emptyList;
            if (Enum.class.isAssignableFrom(cls)) {
                element = new EnumValueHolder(null, (Enum) value);
            } else if (value instanceof Annotation) {
                element = new AnnotationValueHolder(null, (Annotation) value);
            } else if (value instanceof Object[]) {
                element = new AnnotationValueArray(null, (Object[]) value);
            } else {
                element = value instanceof Class ? new ClassValueHolder(null, (Class) value) : new ObjectValueHolder(null, value);
            }
            elements.add(element);
        }
        return elements;
    }
}
