/*
 * Kotlin one-argument callback bound to a report dialog fragment, with action choosing the
 * behaviour: 1 runs a check and a load through the fragment's presenter, while 0 and every other
 * value call s on the fragment. Each branch returns Unit.INSTANCE.
 */
package app.core;

import com.daldano.presentation.trainings.words_in_sentences.report_dialog.WordsInSentencesReportDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ReportDialogClickHandler implements Function1 {
    public final int action;
    public final WordsInSentencesReportDialogFragment fragment;

    public ReportDialogClickHandler(WordsInSentencesReportDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        switch (action) {
            case 0:
                fragment.s();
                return Unit.INSTANCE;

            case 1:
                ScopedStateHolder presenter = (ScopedStateHolder) fragment.getPresenter();

                // The promo code error is shown only when seenIds contains ErrorOther and
                // StringsKt.E returns true for pendingKey; every other case goes to the readiness
                // check.
                if (!presenter.seenIds.contains(ReportErrorType.ErrorOther) || !StringsKt.E(presenter.pendingKey)) {
                    // When ColorAnimator.isReady returns false for the provider's value, a dialog
                    // is shown from the view's context instead of loading; a null view means
                    // nothing is shown.
                    if (!ColorAnimator.isReady(presenter.provider.value)) {
                        WordsInSentencesReportDialogFragment view = (WordsInSentencesReportDialogFragment) presenter.view;
                        if (view != null) {
                            DialogUtils.show(view.requireContext());
                        }
                    } else {
                        long key = presenter.lastTime;
                        ProgressPresenter presenter1 = presenter.repository;

                        PendingCall call = presenter1.source.load(key);
                        Adapter2 adapter = new Adapter2(4, presenter);
                        // The load keyed by lastTime runs on BackgroundSchedulers.WORKER, results
                        // arrive on the Schedulers2 scheduler, and errors go to
                        // ErrorType.ERROR_HANDLER.
                        TaskHandle disposable = new ChainedCall(call, 3, adapter)
                                .subscribeOn(BackgroundSchedulers.WORKER)
                                .observeOn(Schedulers2.getScheduler())
                                .subscribe(new PresenterCallback(12, presenter), ErrorType.ERROR_HANDLER);
                        // The returned handle is kept in the presenter's disposables, so the
                        // subscription is tracked with the presenter.
                        presenter.disposables.add(disposable);
                    }
                } else {
                    WordsInSentencesReportDialogFragment view = (WordsInSentencesReportDialogFragment) presenter.view;
                    if (view != null) {
                        view.showPromoCodeError(true);
                    }
                }
                return Unit.INSTANCE;

            // The argument is unboxed as Boolean and its value ignored, so a non-Boolean throws
            // ClassCastException and null throws NullPointerException before s is called.
            default:
                ((Boolean) p1).booleanValue();
                fragment.s();
                return Unit.INSTANCE;
        }
    }
}
