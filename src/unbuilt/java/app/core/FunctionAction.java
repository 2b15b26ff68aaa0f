/*
 * A callback whose mode picks one action on a ScenarioOwner: mode 0 triggers owner.first, mode 1
 * triggers owner.second, and any other mode returns ColorAnimator.of(owner.third).
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FunctionAction implements Function0 {
    public final int mode;
    public final ScenarioOwner owner;

    public FunctionAction(ScenarioOwner owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch(this.mode) {
            case 0: {
                this.owner.first.trigger();
                return Unit.INSTANCE;
            }
            case 1: {
                this.owner.second.trigger();
                return Unit.INSTANCE;
            }
            // Unlike modes 0 and 1, this branch returns the ColorAnimator.of result instead of
            // Unit.
            default: {
                return ColorAnimator.of(this.owner.third);
            }
        }
    }
}
