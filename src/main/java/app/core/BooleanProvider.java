/*
 * Single-method interface that supplies a boxed Boolean on each call.
 */
package app.core;

public interface BooleanProvider {
    Boolean get();
}
