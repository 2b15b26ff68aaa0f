/*
 * Shared single instance of a FunctionBase subclass that adds no members.
 */
package app.core;

public final class DefaultFunctionHolder extends FunctionBase {
    public static final DefaultFunctionHolder instance = new DefaultFunctionHolder();
}
