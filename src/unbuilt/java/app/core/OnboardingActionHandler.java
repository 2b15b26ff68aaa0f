/*
 * Click handler for the new onboarding fragment, with mode choosing the action; each mode takes a
 * View. Mode 0 tells the page fragment at the pager's current item that it is shown. Mode 1 moves
 * the page state back one position, never below 0. Any other mode shows a yes/no dialog asking
 * whether to skip the test. The dialog's yes action is a FragmentLambdaFunction built on this
 * fragment.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.daldano.presentation.new_onboarding.NewOnboardingFragment;
import com.engbright.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnboardingActionHandler implements Function1 {

    public final int mode;
    public final NewOnboardingFragment fragment;

    public OnboardingActionHandler(NewOnboardingFragment newOnboardingFragment, int i) {
        this.mode = i;
        this.fragment = newOnboardingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        OnboardingPageState onboardingPageState;
        int i = this.mode;
        NewOnboardingFragment newOnboardingFragment = this.fragment;
        switch (i) {
            case 0:
                ((View) obj).getClass();
                BindingRoot bindingRoot = newOnboardingFragment.binding;
                bindingRoot.getClass();
                PageFragment pageFragment = newOnboardingFragment.getPageFragment(((FragmentNewOnboardingBinding) bindingRoot).pager.getCurrentItem());
                // If there is no page fragment at that position, nothing is notified.
                if (pageFragment != null) {
                    pageFragment.onShown();
                }
                return Unit.INSTANCE;
            case 1:
                ((View) obj).getClass();
                MutableState mutableState = newOnboardingFragment.createViewModel().pageState;
                OnboardingPageState onboardingPageState2 = (OnboardingPageState) mutableState.getValue();
                // Example: position 3 becomes 2, and position 0 stays 0 through Math.max. A null
                // state gives position 0 here, and the state stays null.
                int position = 0;
                if (onboardingPageState2 != null) {
                    position = onboardingPageState2.pagePosition;
                }
                OnboardingPageState onboardingPageState3 = (OnboardingPageState) mutableState.getValue();
                if (onboardingPageState3 != null) {
                    onboardingPageState = OnboardingPageState.copy$default(onboardingPageState3, null, Math.max(0, position - 1), false, 29);
                } else {
                    onboardingPageState = null;
                }
                mutableState.setValue(onboardingPageState);
                return Unit.INSTANCE;
            default:
                ((View) obj).getClass();
                DialogUtils dialogUtils = DialogUtils.INSTANCE;
                Context requireContext = newOnboardingFragment.requireContext();
                requireContext.getClass();
                String string = newOnboardingFragment.getString(R.string.skip_the_test);
                String string2 = newOnboardingFragment.getString(R.string.yes);
                String string3 = newOnboardingFragment.getString(R.string.no);
                // Only the title, the yes and no labels and the yes action are passed; the other
                // arguments are left null.
                DialogUtils.show(dialogUtils, requireContext, string, null, string2, new FragmentLambdaFunction(8, newOnboardingFragment), string3, null, null, 1892);
                return Unit.INSTANCE;
        }
    }
}
