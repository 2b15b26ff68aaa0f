/*
 * No-argument callback that drives a repetition presenter: kind 1 starts it, while kind 0 and
 * every other kind stop it. Each call returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompletionAction extends FunctionBase implements Function0 {

    public final int kind;
    /**
     * Presenter whose start or stop is called on each invocation; it is not null-checked here.
     */
    public final RepetitionPresenter presenter;

    public CompletionAction(RepetitionPresenter presenter, int kind) {
        super(0);
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.presenter.stop();
                return Unit.a;
            }
            case 1: {
                this.presenter.start();
                return Unit.a;
            }
            default: {
                this.presenter.stop();
                return Unit.a;
            }
        }
    }

}
