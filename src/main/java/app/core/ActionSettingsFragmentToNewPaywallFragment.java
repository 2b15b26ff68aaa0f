/*
 * Describes the navigation action from settings to the paywall screen, carrying two paywall
 * contexts. getArguments writes both into a Bundle plus an aiDialogScenario that is always null,
 * and equals, hashCode and toString use the two contexts, with the scenario shown as null.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.engbright.R;

import java.io.Serializable;

public final class ActionSettingsFragmentToNewPaywallFragment implements NavDirections {
    public final PaywallContext paywallContext;

    public final AiDialogsPaywallContext aiDialogsPaywallContext;

    /**
     * The parameter order is aiDialogsPaywallContext first and paywallContext second, the reverse
     * of the field order.
     */
    public ActionSettingsFragmentToNewPaywallFragment(final AiDialogsPaywallContext aiDialogsPaywallContext, final PaywallContext paywallContext) {
        super();
        this.paywallContext = paywallContext;
        this.aiDialogsPaywallContext = aiDialogsPaywallContext;
    }

    @Override
    public boolean equals(final Object o) {
        boolean b = true;
        if (this != o) {
            // Both contexts are compared by reference rather than with equals.
            if (o instanceof ActionSettingsFragmentToNewPaywallFragment && this.paywallContext == ((ActionSettingsFragmentToNewPaywallFragment)o).paywallContext && this.aiDialogsPaywallContext == ((ActionSettingsFragmentToNewPaywallFragment)o).aiDialogsPaywallContext) {
                return b;
            }
            b = false;
        }
        return b;
    }

    @Override
    public int getActionId() {
        return R.id.action_settingsFragment_to_newPaywallFragment;
    }

    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // The scenario key is always written with a null value, so a reader of aiDialogScenario
        // gets null.
        bundle.putString("aiDialogScenario", null);
        if (Parcelable.class.isAssignableFrom((Class)PaywallContext.class)) {
            bundle.putParcelable("paywallContext", (Parcelable)(Object)this.paywallContext);
        }
        else {
            if (!Serializable.class.isAssignableFrom((Class)PaywallContext.class)) {
                // When PaywallContext can't be stored, the method reports and returns null before
                // aiDialogsPaywallContext is examined, so no partly filled Bundle is returned.
                ErrorReporter.raise(PaywallContext.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                return null;
            }
            bundle.putSerializable("paywallContext", (Serializable)this.paywallContext);
        }
        if (Parcelable.class.isAssignableFrom((Class)AiDialogsPaywallContext.class)) {
            bundle.putParcelable("aiDialogsPaywallContext", (Parcelable)(Object)this.aiDialogsPaywallContext);
            return bundle;
        }
        if (Serializable.class.isAssignableFrom((Class)AiDialogsPaywallContext.class)) {
            bundle.putSerializable("aiDialogsPaywallContext", (Serializable)this.aiDialogsPaywallContext);
            return bundle;
        }
        ErrorReporter.raise(AiDialogsPaywallContext.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        return null;
    }

    @Override
    public int hashCode() {
        // Nothing is added after the last multiply, so with hashes 1 and 2 the result is (1 * 31 +
        // 2) * 31 = 1023; a null context throws NullPointerException here.
        return (this.paywallContext.hashCode() * 31 + this.aiDialogsPaywallContext.hashCode()) * 31;
    }

    @Override
    public String toString() {
        return "ActionSettingsFragmentToNewPaywallFragment(paywallContext=" + this.paywallContext + ", aiDialogsPaywallContext=" + this.aiDialogsPaywallContext + ", aiDialogScenario=" + null + ")";
    }
}
