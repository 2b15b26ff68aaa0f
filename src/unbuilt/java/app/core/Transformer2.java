/*
 * Single-method interface that maps a TransformTarget to a resulting TransformTarget.
 */
package app.core;

public interface Transformer2 {
    TransformTarget transform(TransformTarget target);
}
