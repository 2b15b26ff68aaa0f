package app.core;

import android.content.Context;
import android.view.View;

import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * One listener type serves several callbacks of the dialog, chosen by callbackId.
 */
public final class RateFeedbackClickListener implements Function1 {
    public final int callbackId;
    public final RateFeedbackDialogFragment fragment;

    public RateFeedbackClickListener(RateFeedbackDialogFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.callbackId;
        RateFeedbackDialogFragment fragment = this.fragment;
        switch (id) {
            case 0:
                fragment.dismiss();
                return Unit.INSTANCE;
            case 1:
                FeedbackGiveAdviceViewModel presenter = (FeedbackGiveAdviceViewModel) fragment.getPresenter();
                // When this check on the feedback text holds, the view shows an input error and
                // nothing is sent.
                if (StringsKt.E(presenter.feedbackText)) {
                    RateFeedbackDialogFragment fragment2 = (RateFeedbackDialogFragment) presenter.view;
                    if (fragment2 != null) {
                        fragment2.setInputError(true);
                    }
                } else if (!ColorAnimator.isConnected(presenter.analyticsTracker.connection)) {
                    RateFeedbackDialogFragment fragment3 = (RateFeedbackDialogFragment) presenter.view;
                    if (fragment3 != null) {
                        Context context = fragment3.requireContext();
                        DialogUtils.showDefaultDialog(context);
                    }
                } else {
                    String feedbackText = presenter.feedbackText;
                    RemoteDataHolder holder = presenter.resourceProvider;
                    Observable2<String> countryCodeFromNetwork = holder.remoteDataSource.getCountryCodeFromNetwork();
                    Store store = new Store(holder, 8, feedbackText);
                    // Throws NullPointerException right away if the source is null.
                    countryCodeFromNetwork.getClass();
                    Disposable disposable = new ChainedSource(countryCodeFromNetwork, 3, store).subscribeOn(Schedulers.io).observeOn(Schedulers2.getScheduler()).subscribe(new ActionHandler5(29, presenter), DialogUtils.errorHandler);
                    // The subscription is kept in the presenter's disposables.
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
