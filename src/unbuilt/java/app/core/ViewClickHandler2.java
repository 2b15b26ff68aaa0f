/*
 * Runs one presenter action per click, chosen by kind: 0 shows the sentence's translation in a
 * popup over sentenceText, 1 loads audio for the presenter's words, 2 sets normal playback speed,
 * and any other kind sets slow speed. Each branch only null-checks the clicked view and returns
 * Unit.
 */
package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for the views of a {@link ConstructorFragment}; {@code kind} selects the action.
 */
public final class ViewClickHandler2 implements Function1 {
    public final int kind;
    public final ConstructorFragment fragment;

    public ViewClickHandler2(ConstructorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ConstructorFragment fragment = this.fragment;
        View view = (View) obj;
        switch (kind) {
            case 0:
                {
                    view.getClass();
                    ConstructorPresenter presenter = fragment.getPresenter();
                    ConstructorFragment attached = (ConstructorFragment) presenter.view;
                    // The popup needs a view attached to the presenter; text and translation come
                    // from its SentenceModel and must be non-null.
                    if (attached != null) {
                        String text = ((SentenceModel) presenter.getModel()).text;
                        String translation = ((SentenceModel) presenter.getModel()).translation;
                        text.getClass();
                        translation.getClass();
                        Popups.showTranslation(((FragmentConstructorBinding) attached.binding).sentenceText,
                                translation, null, text, false, new PopupCallback(25));
                    }
                    // Only the first click reaches the hint.
                    if (!presenter.listened) {
                        // Set even when no view is attached, so a first click while detached means
                        // the hint is never hidden by this handler.
                        presenter.listened = true;
                        ConstructorFragment attached1 = (ConstructorFragment) presenter.view;
                        if (attached1 != null) {
                            attached1.hint.hide();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    view.getClass();
                    ConstructorPresenter presenter = fragment.getPresenter();
                    // The presenter's words with a space separator go through CollectionsKt.M; the
                    // sentence id and CONSTRUCTOR_INVERSE complete the request, which is
                    // subscribed on AppSchedulers.io.
                    SchedulerSingle single = presenter.audioRepository.loadAudio(
                            CollectionsKt.M(presenter.words, " ", null, null, null, 62),
                            ((SentenceModel) presenter.getModel()).id,
                            TrainingType.CONSTRUCTOR_INVERSE).subscribeOn(AppSchedulers.io);
                    TaskScheduler scheduler = Schedulers2.getScheduler();
                    // Wrapped in a SchedulerSingle with the scheduler from Schedulers2; success
                    // goes to PresenterConsumer(8, presenter) and errors go to
                    // Callbacks.AUDIO_ERROR.
                    new SchedulerSingle(single, scheduler, 0).subscribe(new PresenterConsumer(8, presenter),
                            Callbacks.AUDIO_ERROR);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    view.getClass();
                    fragment.getPresenter().setSpeed(PlaybackSpeed.NORMAL);
                    return Unit.INSTANCE;
                }
            default:
                {
                    view.getClass();
                    fragment.getPresenter().setSpeed(PlaybackSpeed.SLOW);
                    return Unit.INSTANCE;
                }
        }
    }
}
