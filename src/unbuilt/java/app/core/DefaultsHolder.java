/*
 * Abstract base holding one shared DefaultValue, created when the class initialises.
 */
package app.core;

public abstract class DefaultsHolder {

    public final static DefaultValue DEFAULT_VALUE;

    public DefaultsHolder() {
    }

    static {
        EmptyMaps.INSTANCE.getClass();
        DEFAULT_VALUE = new DefaultValue();
    }

}
