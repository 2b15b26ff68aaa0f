/*
 * Carries the navigation from the new onboarding screen to the thank-you-for-subscribe screen,
 * holding the two paywall contexts it was created with. getArguments packs both contexts into a
 * Bundle, choosing Parcelable or Serializable storage by checking each context's class, and adds a
 * fixed null aiDialogId and a selectedTopicId of -1. equals, hashCode and toString cover the same
 * four arguments, treating the two fixed ones as constants.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.engbright.R;

import java.io.Serializable;

public final class ActionNewOnboardingToThankYou implements NavDirections {
   public final PaywallContext paywallContext;
   public final AiDialogsPaywallContext aiDialogsPaywallContext;

   public ActionNewOnboardingToThankYou(AiDialogsPaywallContext aiDialogsPaywallContext, PaywallContext paywallContext) {
      this.paywallContext = paywallContext;
      this.aiDialogsPaywallContext = aiDialogsPaywallContext;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionNewOnboardingToThankYou)) {
         return false;
      } else {
         ActionNewOnboardingToThankYou action = (ActionNewOnboardingToThankYou) other;
         // Contexts are compared by reference, not with equals, so two actions holding equal but
         // distinct context objects are unequal; identical references still give identical hash
         // codes, so equals and hashCode stay consistent.
         if (this.paywallContext != action.paywallContext) {
            return false;
         } else {
            return this.aiDialogsPaywallContext == action.aiDialogsPaywallContext;
         }
      }
   }

   @Override
   public final int getActionId() {
      return R.id.action_newOnboardingFragment_to_thankYouForSubscribeFragment;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      // Each context is stored as Parcelable when its class implements it, otherwise as
      // Serializable; for a class that is neither, Preconditions2.fail runs and the method returns
      // null instead of a Bundle.
      if (Parcelable.class.isAssignableFrom(PaywallContext.class)) {
         bundle.putParcelable("paywallContext", (Parcelable) (Object) this.paywallContext);
      } else {
         if (!Serializable.class.isAssignableFrom(PaywallContext.class)) {
            Preconditions2.fail(PaywallContext.class.getName()
                  .concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
         }

         bundle.putSerializable("paywallContext", this.paywallContext);
      }

      if (Parcelable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
         bundle.putParcelable("aiDialogsPaywallContext", (Parcelable) (Object) this.aiDialogsPaywallContext);
      } else {
         if (!Serializable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
            Preconditions2.fail(AiDialogsPaywallContext.class.getName()
                  .concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
         }

         bundle.putSerializable("aiDialogsPaywallContext", this.aiDialogsPaywallContext);
      }

      bundle.putString("aiDialogId", null);
      bundle.putLong("selectedTopicId", -1L);
      return bundle;
   }

   @Override
   public final int hashCode() {
      // Calls hashCode on both contexts, so a null context throws here. Trace: context hashes 1
      // and 2 give (1*31 + 2)*961 = 31713, and Long.hashCode(-1L) is 0, so the result is 31713.
      int hash = this.paywallContext.hashCode() * 31;
      // 961 = 31 * 31, the null aiDialogId adds nothing
      int combined = (this.aiDialogsPaywallContext.hashCode() + hash) * 961;
      return Long.hashCode(-1L) + combined;
   }

   @Override
   public final String toString() {
      return "ActionNewOnboardingFragmentToThankYouForSubscribeFragment(paywallContext="
         + this.paywallContext
         + ", aiDialogsPaywallContext="
         + this.aiDialogsPaywallContext
         + ", aiDialogId=null, selectedTopicId=-1)";
   }
}
