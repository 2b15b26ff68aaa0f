/*
 * Function type that also reports its arity through getArity.
 */
package app.core;

public interface ArityFunction extends BaseFunction {
    int getArity();
}
