/*
 * Click callback for a speech fragment's views, where kind picks the action. Kinds 0 and 1 pass
 * NORMAL or SLOW to the presenter's observeState. Any other kind shows a confirmation dialog using
 * the skip_stt text, whose yes button calls the presenter's onExerciseSkipConfirmed. Every branch
 * returns Unit.
 */
package app.core;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewClickHandler4 implements Function1 {
    public final int kind;
    public final SpeechFragment owner;

    public ViewClickHandler4(SpeechFragment speechFragment, int i) {
        this.kind = i;
        this.owner = speechFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        SpeechFragment speechFragment = this.owner;
        View view = (View) obj;
        switch (i) {
            case 0:
                // getClass rejects a null view; the view is otherwise unused in every branch.
                view.getClass();
                SpeechRecognitionPresenter.observeState(speechFragment.getPresenter(), Callback3.NORMAL);
                return Unit.INSTANCE;
            case 1:
                view.getClass();
                SpeechRecognitionPresenter.observeState(speechFragment.getPresenter(), Callback3.SLOW);
                return Unit.INSTANCE;
            default:
                view.getClass();
                DialogUtils dialogUtils = DialogUtils.variantFour;
                // The dialog context comes from the binding's root view, so the binding must be
                // set when the click arrives.
                Context context = ((ContextHolder) speechFragment.binding).root.getContext();
                context.getClass();
                DialogUtils.showAlertDialog(dialogUtils, context, null, context.getString(com.engbright.R.string.skip_stt), context.getString(com.engbright.R.string.yes), new LazyInitializer(21, new ActionInvoker(0, speechFragment.getPresenter(), SpeechRecognitionPresenter.class, "onExerciseSkipConfirmed", "onExerciseSkipConfirmed()V", 0, 18)), context.getString(com.engbright.R.string.no), null, null, 1890);
                return Unit.INSTANCE;
        }
    }
}
