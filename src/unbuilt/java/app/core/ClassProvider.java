/*
 * Declares a DeclarationContainer that can supply a Java Class.
 */
package app.core;

public interface ClassProvider extends DeclarationContainer {
    Class provideClass();
}
