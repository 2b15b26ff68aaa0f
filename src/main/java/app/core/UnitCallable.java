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

    /**
     * Both kinds call bindState; the kind value does not change behavior.
     */
    @Override
    public final Object invoke() {
        int type = this.kind;
        Object result;

        switch (type) {
            case 0:
                TrainingPresenter presenter = this.target;
                presenter.bindState();

                result = Unit.INSTANCE;
                break;

            default:
                TrainingPresenter displayHandler = this.target;
                displayHandler.bindState();

                result = Unit.INSTANCE;
                break;
        }

        return result;
    }

}
