/*
 * Reads paywallContext, aiDialogId and aiDialogsPaywallContext from a SavedStateHandle in that
 * order and builds TrialInfoFragmentArgs from them. When their keys are absent, the first two fall
 * back to ONBOADRING and null, but aiDialogsPaywallContext has no fallback and must be present and
 * non-null.
 */
package app.core;

import android.os.Parcelable;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragmentArgs;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;

import java.io.Serializable;

/**
 * Builds the trial-info screen arguments from a saved-state handle, with the same checks as
 * navigation-argument parsing. Every failure path reports through Preconditions2 or ErrorReporter and returns
 * null.
 */
public final class TrialInfoArgsFactory {
    public static TrialInfoFragmentArgs fromSavedStateHandle(androidx.lifecycle.SavedStateHandle savedStateHandle) {
        PaywallContext paywallContext;
        // Only an absent key selects the default; a key that is present but holds null goes to the
        // non-null report instead.
        if (savedStateHandle.contains("paywallContext")) {
            // This checks the class, not the stored value, so it gives the same answer on every
            // call, and on failure the value is never read.
            if (Parcelable.class.isAssignableFrom(PaywallContext.class) || Serializable.class.isAssignableFrom(PaywallContext.class)) {
                Object obj = savedStateHandle.get("paywallContext");
                if (obj != null) {
                    paywallContext = (PaywallContext) obj;
                } else {
                    Preconditions2.throwIllegalArgument("Argument \"paywallContext\" is marked as non-null but was passed a null value");
                    return null;
                }
            } else {
                String className = PaywallContext.class.getName();
                ErrorReporter.unsupported(className.concat(" must implement Parcelable or Serializable or must be an Enum."));
                return null;
            }
        } else {
            paywallContext = PaywallContext.ONBOADRING;
        }
        // The value is cast to String with no null check, so a stored null gives a null id and a
        // non-String value throws ClassCastException.
        String str = savedStateHandle.contains("aiDialogId") ? (String) savedStateHandle.get("aiDialogId") : null;
        if (savedStateHandle.contains("aiDialogsPaywallContext")) {
            if (Parcelable.class.isAssignableFrom(AiDialogsPaywallContext.class) || Serializable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
                Object obj2 = savedStateHandle.get("aiDialogsPaywallContext");
                if (obj2 != null) {
                    // The constructor takes its arguments in a different order from the reads:
                    // dialogs context, paywall context, then id.
                    return new TrialInfoFragmentArgs((AiDialogsPaywallContext) obj2, paywallContext, str);
                }
                Preconditions2.throwIllegalArgument("Argument \"aiDialogsPaywallContext\" is marked as non-null but was passed a null value");
                return null;
            }
            String className2 = AiDialogsPaywallContext.class.getName();
            ErrorReporter.unsupported(className2.concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        // Reached only when the aiDialogsPaywallContext key is absent.
        Preconditions2.throwIllegalArgument("Required argument \"aiDialogsPaywallContext\" is missing and does not have an android:defaultValue");
        return null;
    }
}
