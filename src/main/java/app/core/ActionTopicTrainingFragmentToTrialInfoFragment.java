/*
 * Carries the two paywall contexts for the navigation action from topic training to trial info,
 * and packs them into an argument bundle on request. getArguments stores each context under its
 * own key and adds a null aiDialogId; equals, hashCode and toString are built from the same two
 * fields.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.engbright.R;

import java.io.Serializable;

public final class ActionTopicTrainingFragmentToTrialInfoFragment implements NavDirections {
    public final AiDialogsPaywallContext aiDialogsPaywallContext;
    public final PaywallContext paywallContext;

    public ActionTopicTrainingFragmentToTrialInfoFragment(AiDialogsPaywallContext aiDialogsPaywallContext, PaywallContext paywallContext) {
        this.aiDialogsPaywallContext = aiDialogsPaywallContext;
        this.paywallContext = paywallContext;
    }

    @Override
    public final int getActionId() {
        return R.id.action_topicTrainingFragment_to_trialInfoFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The Parcelable check runs first, so a type that is both is stored as a Parcelable; if
        // PaywallContext is neither, its key is simply left out.
        if (Parcelable.class.isAssignableFrom(PaywallContext.class)) {
            bundle.putParcelable("paywallContext", (Parcelable) (Object) this.paywallContext);
        } else if (Serializable.class.isAssignableFrom(PaywallContext.class)) {
            bundle.putSerializable("paywallContext", this.paywallContext);
        }
        // aiDialogId is always written as null, so the key is present but holds no value.
        bundle.putString("aiDialogId", null);
        if (Parcelable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
            bundle.putParcelable("aiDialogsPaywallContext", (Parcelable) (Object) this.aiDialogsPaywallContext);
        } else if (Serializable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
            bundle.putSerializable("aiDialogsPaywallContext", this.aiDialogsPaywallContext);
        } else {
            // For an AiDialogsPaywallContext that is neither Parcelable nor Serializable, the
            // problem is reported and null is returned in place of the whole bundle.
            ErrorReporter.unsupported(AiDialogsPaywallContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so neither may be null; example: hash codes 2 and 3 give
        // (2*31+3)*31 = 2015.
        return ((this.aiDialogsPaywallContext.hashCode() * 31) + this.paywallContext.hashCode()) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Fields are compared with ==, so two instances match only when they hold the very
            // same context objects.
            return (obj instanceof ActionTopicTrainingFragmentToTrialInfoFragment) && this.aiDialogsPaywallContext == ((ActionTopicTrainingFragmentToTrialInfoFragment) obj).aiDialogsPaywallContext && this.paywallContext == ((ActionTopicTrainingFragmentToTrialInfoFragment) obj).paywallContext;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ActionTopicTrainingFragmentToTrialInfoFragment(aiDialogsPaywallContext=" + this.aiDialogsPaywallContext + ", paywallContext=" + this.paywallContext + ", aiDialogId=null)";
    }
}
