/*
 * Wraps a TrainingPresenter as a no-argument Kotlin function whose invoke calls bindState on it
 * and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallable implements Function0 {
    public final TrainingPresenter target;
    public final int kind;
    public UnitCallable(final TrainingPresenter presenter, final int type) {
        this.kind = type;
        this.target = presenter;
    }

    @Override
    public final Object invoke() {
        Object result;

        // Kind 0 and every other kind lead to the same bindState call, so the stored kind does not
        // change what invoke does.
        switch (this.kind) {
            case 0:
                this.target.bindState();

                result = Unit.INSTANCE;
                break;

            default:
                this.target.bindState();

                result = Unit.INSTANCE;
                break;
        }

        return result;
    }

}
