/*
 * Model element that lists its annotations and resolves one by qualified name.
 */
package app.core;

import java.util.Collection;

public interface AnnotationSource extends ModelElement {
    public abstract AnnotationModel resolveAnnotation(QualifiedName p0);

    public abstract Collection getAnnotations();
}
