package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallChallengeFragment;
import com.daldano.presentation.terms.TermsType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaywallClickHandler2 implements Function1
{
    public final int action;
    public final PaywallChallengeFragment fragment;
    
    public PaywallClickHandler2(final PaywallChallengeFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int action = this.action;
        final PaywallChallengeFragment fragment = this.fragment;
        switch (action) {
            default: {
                final PaywallChallengePresenter presenter = (PaywallChallengePresenter) fragment.getPresenter();
                presenter.disableHardBlock();
                final PaywallChallengeFragment mvpView = (PaywallChallengeFragment) presenter.mvpView;
                if (mvpView != null) {
                    mvpView.openAiDialogsPaywall();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final PaywallChallengePresenter presenter2 = (PaywallChallengePresenter) fragment.getPresenter();
                presenter2.onboardingActive = false;
                final PaywallChallengeFragment mvpView2 = (PaywallChallengeFragment) presenter2.mvpView;
                if (mvpView2 != null) {
                    final NavController navController = FragmentKt.findNavController(mvpView2);
                    navController.popBackStack();
                    presenter2.onBackPopped(mvpView2);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final PaywallChallengePresenter presenter3 = (PaywallChallengePresenter) fragment.getPresenter();
                presenter3.onboardingActive = false;
                ((EventLogger) presenter3.analytics.logger).log(PaywallClosedState.CLOSED);
                presenter3.disableHardBlock();
                final PaywallChallengeFragment mvpView3 = (PaywallChallengeFragment) presenter3.mvpView;
                if (mvpView3 != null) {
                    mvpView3.navigateAfterPurchase(!presenter3.paywallConcept.isPurchased());
                }
                presenter3.userSession.clear();
                return Unit.INSTANCE;
            }
            case 2: {
                final PaywallChallengePresenter presenter4 = (PaywallChallengePresenter) fragment.getPresenter();
                final FragmentActivity requireActivity = fragment.requireActivity();
                if (StateChecks.isReady(presenter4.purchaseGate.state)) {
                    presenter4.startPurchase(requireActivity);
                } else {
                    final Fragment mvpView4 = (PaywallChallengeFragment) presenter4.mvpView;
                    if (mvpView4 != null) {
                        final Context context = mvpView4.requireContext();
                        Dialogs.showUnavailable(context);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final PaywallChallengePresenter presenter5 = (PaywallChallengePresenter) fragment.getPresenter();
                final TermsType policy = TermsType.POLICY;
                final PaywallChallengeFragment mvpView5 = (PaywallChallengeFragment) presenter5.mvpView;
                if (mvpView5 != null) {
                    NavigationUtils.navigate(FragmentKt.findNavController(mvpView5), new OpenTermsAction(policy));
                }
                ((EventLogger) presenter5.analytics.logger).log(new TermsAndPolicyEvent(AppEvent.TermsAndPolicy.TermsAndPolicyScreens.PAYWALL, 0));
                return Unit.INSTANCE;
            }
            case 0: {
                final PaywallChallengePresenter presenter6 = (PaywallChallengePresenter) fragment.getPresenter();
                final TermsType terms = TermsType.TERMS;
                final PaywallChallengeFragment mvpView6 = (PaywallChallengeFragment) presenter6.mvpView;
                if (mvpView6 != null) {
                    NavigationUtils.navigate(FragmentKt.findNavController(mvpView6), new OpenTermsAction(terms));
                }
                ((EventLogger) presenter6.analytics.logger).log(new TermsAndPolicyEvent(AppEvent.TermsAndPolicy.TermsAndPolicyScreens.PAYWALL, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
