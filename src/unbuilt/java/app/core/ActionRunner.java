/*
 * Wraps one countdown action as a Kotlin no-argument function. invoke dispatches on kind to call
 * proceed or complete(true) on the controller of the presenter's screen, which must be a
 * CountdownScreen, and then returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final CountdownPresenter owner;

    @Override
    public final Object invoke() {
        // Kind 0 proceeds; kind 1 and every other value complete with true.
        switch (this.kind) {
            case 0:
                return runProceed(this);
            case 1:
                return runComplete(this);
            default:
                return runCompleteDefault(this);
        }
    }
    public ActionRunner(CountdownPresenter countdownPresenter,int kind) {
        this.kind = kind;
        this.owner = countdownPresenter;
    }
    private static Unit runProceed(ActionRunner actionRunner) {
        ((CountdownScreen) actionRunner.owner.getScreen()).controller.proceed();
        return Unit.INSTANCE;
    }

    private static Unit runComplete(ActionRunner actionRunner) {
        ((CountdownScreen) actionRunner.owner.getScreen()).controller.complete(true);
        return Unit.INSTANCE;
    }

    private static Unit runCompleteDefault(ActionRunner actionRunner) {
        ((CountdownScreen) actionRunner.owner.getScreen()).controller.complete(true);
        return Unit.INSTANCE;
    }
}
