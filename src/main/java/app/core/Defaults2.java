/*
 * Holds one constant default flag, set to zero in the static initializer.
 */
package app.core;

public abstract class Defaults2 {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Defaults2.class.getClassLoader();
    }
}
