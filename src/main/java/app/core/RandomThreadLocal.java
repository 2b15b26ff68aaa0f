/*
 * Gives each thread its own Random, created lazily on that thread's first get.
 */
package app.core;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {
    public RandomThreadLocal() {
    }

    @Override
    public final Object initialValue() {
        return new Random();
    }

    public RandomThreadLocal(int ignored) {
    }
}
