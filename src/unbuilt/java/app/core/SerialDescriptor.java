/*
 * Describes a serializable type's shape: its name, kind, nullability and inline status, and per
 * element its name, descriptor, annotations, optionality and a name-to-index lookup.
 */
package app.core;

import java.util.List;

public interface SerialDescriptor {
    List getAnnotations();

    int getElementIndex(String str);

    List getElementAnnotations(int i);

    SerialDescriptor getElementDescriptor(int i);

    String getElementName(int i);

    int getElementsCount();

    AbstractSingleton getKind();

    String getSerialName();

    boolean isElementOptional(int i);

    boolean isInline();

    boolean isNullable();
}
