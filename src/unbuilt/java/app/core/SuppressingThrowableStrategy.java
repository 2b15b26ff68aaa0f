/*
 * Attaches one throwable to another as suppressed. It uses Throwable.addSuppressed when the SDK
 * level is 19 or higher or unknown, and defers to the parent strategy otherwise.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public class SuppressingThrowableStrategy extends ThrowableStrategy {
    public SuppressingThrowableStrategy() {
        super(0);
    }

    @Override
    public final void addSuppressed(Throwable th, Throwable th2) {
        Intrinsics.checkNotNullParameter(th, "cause");
        Intrinsics.checkNotNullParameter(th2, "exception");
        Integer num = SdkLevel.sdkInt;
        // A null sdkInt means the level is unknown, and that case takes the platform path.
        if (num == null || num.intValue() >= 19) {
            th.addSuppressed(th2);
        } else {
            super.addSuppressed(th, th2);
        }
    }

    /**
     * The int argument is ignored; both constructors pass 0 to the parent.
     */
    public SuppressingThrowableStrategy(int i) {
        super(0);
    }
}
