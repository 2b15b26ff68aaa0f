/*
 * Contract for objects that can return their annotations as a KeyedCollection.
 */
package app.core;

public interface Annotated {
    public KeyedCollection getAnnotations();
}
