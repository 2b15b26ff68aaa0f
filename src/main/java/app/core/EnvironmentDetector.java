/*
 * Probes once, when the class loads, whether two classes can be found by name; isRealAndroid is
 * true only when libcore.io.Memory loaded and the Robolectric class did not.
 */
package app.core;

public abstract class EnvironmentDetector {
    public static final Class<?> memoryClass;
    public static final boolean isRobolectric;

    static {
        Class<?> robolectric = null;
        Class<?> memory = null;
        // Catching Throwable means any loading or linkage failure, not just a missing class,
        // leaves the probe result null.
        try {
            memory = Class.forName("libcore.io.Memory");
        } catch (Throwable e) {
            // class not present
        }
        memoryClass = memory;
        try {
            robolectric = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable e) {
            // class not present
        }
        isRobolectric = robolectric != null;
    }

    public static boolean isRealAndroid() {
        return memoryClass != null && !isRobolectric;
    }
}
