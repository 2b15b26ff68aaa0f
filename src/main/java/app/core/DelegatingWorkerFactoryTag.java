/*
 * Class loading sets ZERO to 0 and calls WorkManager's Logger.tagWithPrefix once.
 */
package app.core;

public abstract class DelegatingWorkerFactoryTag {
    public static final int ZERO;

    static {
        ZERO = 0;
        androidx.work.Logger.tagWithPrefix("DelegatingWkrFctry");
    }
}
