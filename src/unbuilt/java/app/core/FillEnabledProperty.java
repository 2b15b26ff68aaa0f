/*
 * Holds one static descriptor for a property named fillEnabled.
 */
package app.core;

public abstract class FillEnabledProperty {
   public static final PropertyDescriptor PROPERTY = PropertyDescriptor.of("", "", "", "fillEnabled", "", "");
}
