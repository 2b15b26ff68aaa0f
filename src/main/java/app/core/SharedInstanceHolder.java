/*
 * Final class with no fields of its own, exposing one eagerly created shared INSTANCE.
 */
package app.core;

public final class SharedInstanceHolder {

  public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
