/*
 * Supplies randomness from the calling thread's own Random, so threads do not share one instance;
 * getClass rejects a null value.
 */
package app.core;

import java.util.Random;

public final class RandomHolder extends PlatformRandomBase {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal(0);

    public RandomHolder() {
        super(0);
    }

    @Override
    public final Random getRandom() {
        Object value = this.randomHolder.get();
        value.getClass();
        return (Random) value;
    }
}
