/*
 * A one-argument Kotlin function object that runs one click of the challenge paywall. The action
 * code fixed at construction picks the branch, and the argument passed to invoke is ignored. Each
 * branch fetches the fragment's presenter and works through the presenter's view. When that view
 * is null, the UI step is skipped, and every branch returns Unit.INSTANCE.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.billing.data.AppAccessState;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallChallengeFragment;
import com.daldano.presentation.terms.TermsType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The challenge paywall's clicks (PaywallChallengeFragment's ClickAction): 0 terms, 1 privacy
 * policy, 2 buy, 3 close, 4 back, any other the debug purchase (and what a purchase leads to).
 */
public final class PaywallClickHandler2 implements Function1
{
    /**
     * Picks the switch branch once, at construction; any value outside 0 to 4 takes the default
     * branch.
     */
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
                // The presenter's hard block is cleared before the view opens the AI dialogs
                // paywall, so the two always happen in that order.
                presenter.disableHardBlock();
                final PaywallChallengeFragment view = (PaywallChallengeFragment) presenter.view;
                if (view != null) {
                    view.openAiDialogsPaywall();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final PaywallChallengePresenter presenter2 = (PaywallChallengePresenter) fragment.getPresenter();
                // Clearing the onboarding flag before popping means the presenter no longer counts
                // as in onboarding once the screen leaves.
                presenter2.onboardingActive = false;
                final PaywallChallengeFragment view2 = (PaywallChallengeFragment) presenter2.view;
                if (view2 != null) {
                    final NavController navController = FragmentKt.findNavController(view2);
                    navController.popBackStack();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final PaywallChallengePresenter presenter3 = (PaywallChallengePresenter) fragment.getPresenter();
                presenter3.onboardingActive = false;
                // The close is logged and the hard block cleared before navigating, so both happen
                // even when the view is gone and no navigation follows.
                presenter3.getEventLogger().log(PaywallClosedState.INSTANCE);
                presenter3.disableHardBlock();
                final PaywallChallengeFragment view3 = (PaywallChallengeFragment) presenter3.view;
                if (view3 != null) {
                    // Without a purchase the onboarding goes back to the vocabulary test intro.
                    view3.navigateAfterPurchase(!(presenter3.getAccessRepository().getAccessState() instanceof AppAccessState.PaidAccess));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final PaywallChallengePresenter presenter4 = (PaywallChallengePresenter) fragment.getPresenter();
                // requireActivity is called on the fragment itself and before the billing check,
                // so a detached fragment throws here even when billing is not ready.
                final FragmentActivity requireActivity = fragment.requireActivity();
                // A purchase starts only once billing is ready; otherwise the user gets the
                // unavailable dialog, built from the view's context.
                if (presenter4.isBillingReady()) {
                    presenter4.purchase(requireActivity);
                } else {
                    final Fragment view4 = (PaywallChallengeFragment) presenter4.view;
                    if (view4 != null) {
                        final Context context = view4.requireContext();
                        Dialogs.showUnavailable(context);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final PaywallChallengePresenter presenter5 = (PaywallChallengePresenter) fragment.getPresenter();
                // The privacy-policy and terms branches differ only in the TermsType handed to
                // OpenTermsAction.
                final TermsType policy = TermsType.POLICY;
                final PaywallChallengeFragment view5 = (PaywallChallengeFragment) presenter5.view;
                if (view5 != null) {
                    NavigationUtils.navigate(FragmentKt.findNavController(view5), new OpenTermsAction(policy));
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final PaywallChallengePresenter presenter6 = (PaywallChallengePresenter) fragment.getPresenter();
                final TermsType terms = TermsType.TERMS;
                final PaywallChallengeFragment view6 = (PaywallChallengeFragment) presenter6.view;
                if (view6 != null) {
                    NavigationUtils.navigate(FragmentKt.findNavController(view6), new OpenTermsAction(terms));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
