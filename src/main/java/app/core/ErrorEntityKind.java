/*
 * Seven constants naming the kind of entity an error stands for.
 */
package app.core;

public enum ErrorEntityKind {
    ERROR_CLASS,
    ERROR_FUNCTION,
    ERROR_SCOPE,
    ERROR_MODULE,
    ERROR_PROPERTY,
    ERROR_TYPE,
    PARENT_OF_ERROR_SCOPE
}
