/*
 * Pairs an Annotation with the KeyCodec handed to the DataSourceHolder base class.
 */
package app.core;

import java.lang.annotation.Annotation;

public final class AnnotationProperty extends DataSourceHolder {
    public final Annotation annotation;

    public AnnotationProperty(KeyCodec keyCodec, Annotation annotation) {
        super(keyCodec);
        this.annotation = annotation;
    }
}
