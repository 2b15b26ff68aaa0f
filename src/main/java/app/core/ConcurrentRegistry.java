/*
 * Abstract holder of one static int, initialCount, fixed at zero when the class initializes.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentRegistry {

    public static final int initialCount;

    static {
        initialCount = 0;
        new ConcurrentHashMap();
    }
}
