/*
 * Navigation action from settings to the trial info screen, carrying a paywall context and an
 * AI-dialogs paywall context. getArguments packs both into a Bundle under fixed keys, choosing
 * Parcelable or Serializable storage by checking each context's declared class, and always writes
 * a null aiDialogId. The action id ties it to one graph action, while equals, hashCode and
 * toString treat the two contexts as the whole state.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.engbright.R;

import java.io.Serializable;

public final class SettingsToTrialInfoAction implements NavDirections {
    public final AiDialogsPaywallContext aiDialogsPaywallContext;
    public final PaywallContext paywallContext;

    public SettingsToTrialInfoAction(AiDialogsPaywallContext aiDialogsPaywallContext, PaywallContext paywallContext) {
        this.aiDialogsPaywallContext = aiDialogsPaywallContext;
        this.paywallContext = paywallContext;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsToTrialInfoAction)) {
            return false;
        }
        SettingsToTrialInfoAction settingsToTrialInfoAction = (SettingsToTrialInfoAction) obj;
        // Both contexts are compared by reference, so two actions are equal only when they hold
        // the very same context instances.
        return this.aiDialogsPaywallContext == settingsToTrialInfoAction.aiDialogsPaywallContext && this.paywallContext == settingsToTrialInfoAction.paywallContext;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_settingsFragment_to_trialInfoFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The branch is chosen from the declared class, not the runtime value; if PaywallContext
        // is neither Parcelable nor Serializable, the key is simply left out of the bundle.
        if (Parcelable.class.isAssignableFrom(PaywallContext.class)) {
            bundle.putParcelable("paywallContext", (Parcelable) (Object) this.paywallContext);
        } else if (Serializable.class.isAssignableFrom(PaywallContext.class)) {
            bundle.putSerializable("paywallContext", this.paywallContext);
        }
        // aiDialogId is written as null for every instance, which matches the fixed text in
        // toString.
        bundle.putString("aiDialogId", null);
        if (Parcelable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
            bundle.putParcelable("aiDialogsPaywallContext", (Parcelable) (Object) this.aiDialogsPaywallContext);
        } else if (Serializable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
            bundle.putSerializable("aiDialogsPaywallContext", this.aiDialogsPaywallContext);
        } else {
            // On this path the error is reported and the method returns null instead of a Bundle.
            ErrorReporter.fail(AiDialogsPaywallContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        return bundle;
    }

    public final int hashCode() {
        // Combines the two hashes as (paywall + aiDialogs * 31) * 31; with hashes 5 and 2 that is
        // (5 + 62) * 31 = 2077.
        return (this.paywallContext.hashCode() + (this.aiDialogsPaywallContext.hashCode() * 31)) * 31;
    }

    public final String toString() {
        return "ActionSettingsFragmentToTrialInfoFragment(aiDialogsPaywallContext=" + this.aiDialogsPaywallContext + ", paywallContext=" + this.paywallContext + ", aiDialogId=null)";
    }
}
