/*
 * Zero-argument function acting on the view of its CountdownPresenter, chosen by kind. Kinds 0 and
 * 1 start playback at once on the calling thread. Any other kind posts a ViewAction with code 15,
 * wrapped in an ActionRunnable, to the main thread. Every path returns Unit.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredActionFunction implements Function0 {
    public final int kind;
    public final CountdownPresenter presenter;

    public DeferredActionFunction(CountdownPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        // Each branch casts the presenter's view to ChoiceOfThreeListeningViewHolder, which throws
        // ClassCastException for any other view type.
        BasePresenter presenter = this.presenter;
        switch (this.kind) {
            case 0:
                ((ChoiceOfThreeListeningViewHolder) presenter.getView()).binding.startPlayback();
                return Unit.INSTANCE;
            case 1:
                ((ChoiceOfThreeListeningViewHolder) presenter.getView()).binding.startPlayback();
                return Unit.INSTANCE;
            case 2:
                {
                    ChoiceOfThreeListeningViewHolder viewHolder = (ChoiceOfThreeListeningViewHolder) presenter.getView();
                    ViewAction action = new ViewAction(15, viewHolder);
                    // Posting through a Handler on the main Looper runs the action later on the UI
                    // thread, even when invoke is called from another thread.
                    new Handler(Looper.getMainLooper()).post(new ActionRunnable(3, action));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ChoiceOfThreeListeningViewHolder viewHolder = (ChoiceOfThreeListeningViewHolder) presenter.getView();
                    ViewAction action = new ViewAction(15, viewHolder);
                    new Handler(Looper.getMainLooper()).post(new ActionRunnable(3, action));
                    return Unit.INSTANCE;
                }
        }
    }
}
