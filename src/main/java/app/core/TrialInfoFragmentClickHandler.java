/*
 * Click handler for the trial info screen, where kind picks the action. Kind 0 moves the view
 * model's state from step 0 to step 1, or at step 1 sends an event to change topics. Other kinds
 * ask the view model to go back.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragment;
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragmentArgs;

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
                TrialInfoViewModel viewModel = this.fragment.createViewModel();
                TrialInfoFragmentArgs args = viewModel.getNavArgs();
                MutableLiveData<TrialInfoState> state = viewModel._state;
                TrialInfoState current = state.getValue();
                // A null state gives a null step, and then neither branch runs, just as for any
                // step other than 0 or 1.
                Integer step = current != null ? current.getStep() : null;
                if (step == null || step.intValue() != 0) {
                    if (step != null && step.intValue() == 1) {
                        // The event carries the AI dialogs paywall context, the paywall context
                        // and the AI dialog ID, all taken from the screen's navigation arguments.
                        viewModel.events.send(new ChangeTopicsEvent(args.getAiDialogsPaywallContext(), args.getPaywallContext(), args.getAiDialogId()));
                    }
                } else {
                    // The copy sets step to 1 and keeps the other fields.
                    state.setValue(current.copy(1, current.isImmediate(), current.getReminderDate()));
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 goes back.
                this.fragment.createViewModel().onBack();
                return Unit.INSTANCE;
        }
    }
}
