/*
 * Serves two callbacks for the topic selection view model, chosen by id. Id 0 takes a cancel
 * result and calls onCancelled only for a CancelledResult. Any other id takes a tapped topic and
 * emits a TopicSelectedEvent with its topic id. An argument of the wrong type fails its cast.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionHandler2 implements Function1 {
    public final int id;
    public final TopicSelectionViewModel target;

    public ActionHandler2(TopicSelectionViewModel viewModel, int i) {
        this.id = i;
        this.target = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                CancelResult cancelResult = (CancelResult) obj;
                cancelResult.getClass();
                if (cancelResult instanceof CancelledResult) {
                    this.target.onCancelled();
                }
                return Unit.INSTANCE;
            default:
                TappedTopic tappedTopic = (TappedTopic) obj;
                tappedTopic.getClass();
                this.target.events.emit(new TopicSelectedEvent(tappedTopic.topicId));
                return Unit.INSTANCE;
        }
    }
}
