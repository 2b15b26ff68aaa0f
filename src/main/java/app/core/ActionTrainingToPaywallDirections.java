/*
 * Describes one navigation action from the training screen to the paywall screen. It carries a
 * paywall context and an AI-dialogs paywall context. The navigation component asks it for an
 * action id and an argument bundle. getArguments packs both contexts, plus a null
 * aiDialogScenario, under fixed string keys. equals, hashCode and toString make two directions
 * holding the same contexts compare and print alike.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.engbright.R;

import java.io.Serializable;

public final class ActionTrainingToPaywallDirections implements NavDirections {
    public final PaywallContext paywallContext;
    public final AiDialogsPaywallContext aiDialogsPaywallContext;

    /**
     * Argument order is AI-dialogs context first, then paywall context, the reverse of the field
     * declarations.
     */
    public ActionTrainingToPaywallDirections(AiDialogsPaywallContext aiDialogsPaywallContext, PaywallContext paywallContext) {
        this.paywallContext = paywallContext;
        this.aiDialogsPaywallContext = aiDialogsPaywallContext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionTrainingToPaywallDirections)) {
            return false;
        }
        ActionTrainingToPaywallDirections actionTrainingToPaywallDirections = (ActionTrainingToPaywallDirections) obj;
        // Both contexts are compared by reference identity, not equals, so distinct but equal
        // instances count as different directions.
        return this.paywallContext == actionTrainingToPaywallDirections.paywallContext && this.aiDialogsPaywallContext == actionTrainingToPaywallDirections.aiDialogsPaywallContext;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_trainingFragment_to_newPaywallFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The scenario key is always present with a null value, which matches the null that
        // toString reports.
        bundle.putString("aiDialogScenario", null);
        // The check looks at the declared class, not the runtime value, so the same branch is
        // taken on every call.
        boolean zIsAssignableFrom = Parcelable.class.isAssignableFrom(PaywallContext.class);
        PaywallContext paywallContext = this.paywallContext;
        if (zIsAssignableFrom) {
            bundle.putParcelable("paywallContext", (Parcelable) Parcelable.class.cast(paywallContext));
        } else {
            if (!Serializable.class.isAssignableFrom(PaywallContext.class)) {
                ErrorReporter.report(PaywallContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                // If a context class is neither Parcelable nor Serializable, the error is reported
                // and the whole bundle becomes null rather than partly filled.
                return null;
            }
            bundle.putSerializable("paywallContext", paywallContext);
        }
        boolean zIsAssignableFrom2 = Parcelable.class.isAssignableFrom(AiDialogsPaywallContext.class);
        AiDialogsPaywallContext aiDialogsPaywallContext2 = this.aiDialogsPaywallContext;
        if (zIsAssignableFrom2) {
            bundle.putParcelable("aiDialogsPaywallContext", (Parcelable) Parcelable.class.cast(aiDialogsPaywallContext2));
        } else {
            if (!Serializable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
                ErrorReporter.report(AiDialogsPaywallContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            }
            bundle.putSerializable("aiDialogsPaywallContext", aiDialogsPaywallContext2);
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        int i = this.paywallContext.hashCode() * 31;
        // The two hashes combine as (p * 31 + a) * 31; for example, p = 2 and a = 5 give (62 + 5)
        // * 31 = 2077.
        return (this.aiDialogsPaywallContext.hashCode() + i) * 31;
    }

    @Override
    public final String toString() {
        return "ActionTrainingFragmentToNewPaywallFragment(paywallContext=" + this.paywallContext + ", aiDialogsPaywallContext=" + this.aiDialogsPaywallContext + ", aiDialogScenario=null)";
    }
}
