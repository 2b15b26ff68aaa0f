package app.core;

import android.view.View;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragment;
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragmentArgs;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrialInfoFragmentClickHandler implements Function1 {
    public final int kind;

    public final TrialInfoFragment fragment;

    public TrialInfoFragmentClickHandler(TrialInfoFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    public final Object invoke(Object obj) {
        View it = (View) obj;
        switch (this.kind) {
            case 0:
                // Step 0 advances the state to step 1; step 1 sends the event carrying paywall
                // context and dialog id; a null state or any other step does nothing.
                TrialInfoViewModel viewModel = this.fragment.createViewModel();
                LazyValue paywallContextId = viewModel.args;
                StateHolder2 stateHolder2 = viewModel.mutableState;
                ViewState mutableStateIngredients = (ViewState) stateHolder2.getValue();
                ViewState trialInfoState = null;
                Integer valueOf = mutableStateIngredients != null ? mutableStateIngredients.step : null;
                if (valueOf == null || valueOf.intValue() != 0) {
                    if (valueOf != null && valueOf.intValue() == 1) {
                        EventSender paywallContext = viewModel.events;
                        PaywallContext nextItem = ((TrialInfoFragmentArgs) paywallContextId.getValue()).getPaywallContext();
                        String str = ((TrialInfoFragmentArgs) paywallContextId.getValue()).getAiDialogId();
                        AiDialogsPaywallContext currentTime = ((TrialInfoFragmentArgs) paywallContextId.getValue()).getAiDialogsPaywallContext();
                        paywallContext.send(new ChangeTopicsEvent(currentTime, nextItem, str));
                    }
                } else {
                    ViewState mutableStateIngredients2 = (ViewState) stateHolder2.getValue();
                    if (mutableStateIngredients2 != null) {
                        // The copy sets step to 1; the 4 is passed through to copyWithStep
                        // unchanged.
                        trialInfoState = ViewState.copyWithStep(mutableStateIngredients2, 1, 4);
                    }
                    // If the state turned null between reads, null is written back.
                    stateHolder2.setValue(trialInfoState);
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 just continues.
                this.fragment.createViewModel().onContinue();
                return Unit.INSTANCE;
        }
    }
}
