/*
 * Interface exposing the shared DefaultValues.INSTANCE as the constant DEFAULT_VALUES to every
 * implementer.
 */
package app.core;

public interface Defaults3 {
    DefaultValues DEFAULT_VALUES = DefaultValues.INSTANCE;
}
