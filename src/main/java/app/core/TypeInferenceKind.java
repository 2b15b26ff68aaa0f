/*
 * Three kinds: for subtyping, for incorporation and from an expression.
 */
package app.core;

public enum TypeInferenceKind {

    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
