/*
 * Routes three kinds of rate-feedback dialog callback through one Function1, picked by the
 * callbackId given at construction. Id 0 dismisses the dialog, and any id other than 0 or 1 also
 * dismisses it after unboxing its Boolean argument. Id 1 checks the presenter's feedback text and
 * the network before sending the text with the country code on an IO thread; the result is handled
 * on the main thread.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class RateFeedbackClickListener implements Function1 {
    public final int callbackId;
    public final RateFeedbackDialogFragment fragment;

    public RateFeedbackClickListener(RateFeedbackDialogFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        RateFeedbackDialogFragment fragment = this.fragment;
        // The id is fixed per instance, so each listener object always takes the same branch.
        switch (this.callbackId) {
            case 0:
                fragment.dismiss();
                return Unit.INSTANCE;
            case 1:
                FeedbackGiveAdviceViewModel presenter = fragment.getPresenter();
                // isBlank treats whitespace-only text as empty, so such text is flagged as an
                // input error and is never sent.
                if (StringsKt.isBlank(presenter.feedbackText)) {
                    RateFeedbackDialogFragment dialog = presenter.view;
                    // The presenter's view can be null, and then the error is simply not shown.
                    if (dialog != null) {
                        dialog.setInputError(true);
                    }
                } else if (!new NetworkMonitor(presenter.contextHolder.context).isConnected()) {
                    RateFeedbackDialogFragment dialog = presenter.view;
                    if (dialog != null) {
                        Context context = dialog.requireContext();
                        DialogUtils.variantFour.showConnectionErrorDialog(context, null);
                    }
                } else {
                    String feedbackText = presenter.feedbackText;
                    RemoteDataHolder holder = presenter.remoteDataHolder;
                    // The text goes with the user's country (the same send as the settings' feedback).
                    Completable send = holder.remoteDataSource.getCountryCodeFromNetwork()
                            .flatMapCompletable(countryCode -> holder.remoteDataSource.sendFeedback(feedbackText, countryCode));
                    // The network work runs on the IO scheduler and its result on the main thread;
                    // failures are only printed, so the user gets no error on a failed send.
                    Disposable disposable = send.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionHandler5(29, presenter)::run, Throwable::printStackTrace);
                    // The subscription is added to the presenter's disposables rather than held
                    // here.
                    presenter.disposables.add(disposable);
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                fragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
