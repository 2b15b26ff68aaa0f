/*
 * Factory that builds a TypeParameter from a ReflectTypeVariable.
 */
package app.core;

public interface RequestFactory {
    TypeParameter create(ReflectTypeVariable reflectTypeVariable);
}
