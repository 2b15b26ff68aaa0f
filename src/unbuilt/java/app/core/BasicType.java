/*
 * Abstract type model whose withNullable and withAttributes delegate to the createNullable and
 * createWithAttributes factories that subclasses supply. toString renders the type as annotations,
 * then constructor, then type arguments, then a nullability mark.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public abstract class BasicType extends TypeBase implements TypeMarker, TypeModelMarker {
    @Override
    public TypeBase withNullable(boolean z) {
        return createNullable(z);
    }

    @Override
    public TypeBase withAttributes(TypeAttributeSet newAttributes) {
        return createWithAttributes(newAttributes);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = getAnnotations().iterator();
        while (iterator.hasNext()) {
            AnnotationEntry annotation = (AnnotationEntry) iterator.next();
            // Each annotation adds "[", its rendering and "] ", so two annotations give "[a] [b] "
            // ahead of the constructor.
            for (String str : new String[]{"[", TypeRenderer.instance.renderAnnotation(annotation, null), "] "}) {
                sb.append(str);
            }
        }
        sb.append(getTypeConstructor());
        // Arguments are joined with ", " between "<" and ">" only when present; with constructor
        // List, argument String and nullable set, and no annotations, the result is
        // "List<String>?".
        if (!((Collection) getArguments()).isEmpty()) {
            CollectionsKt.L((Iterable) getArguments(), sb, ", ", "<", ">", null, 112);
        }
        if (isMarkedNullable()) {
            sb.append("?");
        }
        return sb.toString();
    }

    public abstract BasicType createNullable(boolean nullable);

    public abstract BasicType createWithAttributes(TypeAttributeSet newAttributes);
}
