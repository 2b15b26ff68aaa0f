/*
 * Click callback for the keyboard training view that takes the clicked View and returns Unit. For
 * kind 0 it posts a layout task for the current exercise and tells the router to continue. Any
 * other kind opens a yes/no dialog about skipping.
 */
package app.core;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewClickHandler implements Function1 {
    public final int kind;
    public final TrainingKeyboardView owner;

    public ViewClickHandler(TrainingKeyboardView trainingKeyboardView, int i) {
        this.kind = i;
        this.owner = trainingKeyboardView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        TrainingKeyboardView trainingKeyboardView = this.owner;
        View view = (View) obj;
        switch (i) {
            case 0: {
                view.getClass();
                TrainingPresenterBase presenter = trainingKeyboardView.getPresenter();
                BaseBindingView bindingView = (TrainingKeyboardView) presenter.getView();
                String str = presenter.getState().exercise.entityPosition;
                String str2 = presenter.getState().exercise.entityType;
                // A null entityPosition throws here, before anything is posted.
                str.getClass();
                ((WordBuildingBinding) bindingView.binding).constructorLayout.post(
                        new com.appsflyer.internal.e(bindingView, str, str2, 13));
                // The finished flag lets onContinue run at most once per presenter, though the
                // layout task is posted on every click.
                if (!presenter.finished) {
                    presenter.finished = true;
                    ((TrainingKeyboardView) presenter.getView()).router.onContinue();
                }
                return Unit.INSTANCE;
            }
            default: {
                view.getClass();
                DialogUtils dialogUtils = DialogUtils.INSTANCE;
                Context context = ((WordBuildingBinding) trainingKeyboardView.binding).root.getContext();
                context.getClass();
                // Binds the presenter's onExerciseSkipConfirmed as a no-argument action, passed as
                // the handler next to the yes label.
                ActionInvoker actionInvoker = new ActionInvoker(0, trainingKeyboardView.getPresenter(), TrainingPresenterBase.class, "onExerciseSkipConfirmed", "onExerciseSkipConfirmed()V", 0, 17);
                // The no button gets no handler; null is passed in its place.
                DialogUtils.show$default(dialogUtils, context, null,
                        context.getString(com.engbright.R.string.skip_constructor),
                        context.getString(com.engbright.R.string.yes), new LazyInitializer(23, actionInvoker),
                        context.getString(com.engbright.R.string.no), null, null, 1890);
                return Unit.INSTANCE;
            }
        }
    }
}
