/*
 * Describes one navigation action whose two paywall contexts must reach the destination as
 * arguments. getArguments packs both contexts into a Bundle under fixed keys and always adds an
 * "aiDialogId" entry set to null. getActionId supplies the action resource. equals, hashCode and
 * toString work from the two context fields.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.engbright.R;

import java.io.Serializable;

public final class ActionTrainingFragmentToTrialInfoFragment implements NavDirections {
  public final AiDialogsPaywallContext aiDialogsPaywallContext;

  public final PaywallContext paywallContext;

  public ActionTrainingFragmentToTrialInfoFragment(AiDialogsPaywallContext aiDialogsPaywallContext,
      PaywallContext paywallContext) {
    this.aiDialogsPaywallContext = aiDialogsPaywallContext;
    this.paywallContext = paywallContext;
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The branch is chosen from the declared class, not from the runtime value. If PaywallContext
    // were neither Parcelable nor Serializable, the "paywallContext" key would simply be left out
    // of the Bundle.
    if (Parcelable.class.isAssignableFrom(PaywallContext.class)) {
      __result.putParcelable("paywallContext", (Parcelable) Parcelable.class.cast(this.paywallContext));
    } else if (Serializable.class.isAssignableFrom(PaywallContext.class)) {
      __result.putSerializable("paywallContext", (Serializable) Serializable.class.cast(this.paywallContext));
    }
    // The key is always written, so the receiver finds "aiDialogId" present with a null value
    // rather than absent.
    __result.putString("aiDialogId", null);
    if (Parcelable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
      __result.putParcelable("aiDialogsPaywallContext", (Parcelable) Parcelable.class.cast(this.aiDialogsPaywallContext));
    } else if (Serializable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
      __result.putSerializable("aiDialogsPaywallContext", (Serializable) Serializable.class.cast(this.aiDialogsPaywallContext));
    } else {
      // For this context, neither interface is handled as an error passed to ErrorReporter. The
      // return of null only runs if that call comes back.
      ErrorReporter.throwUnsupported(AiDialogsPaywallContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      return null;
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_trainingFragment_to_trialInfoFragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActionTrainingFragmentToTrialInfoFragment that = (ActionTrainingFragmentToTrialInfoFragment) object;
    // Both contexts are compared by reference, so two directions holding equal but distinct
    // context objects are not equal.
    if (aiDialogsPaywallContext != that.aiDialogsPaywallContext) {
      return false;
    }
    if (paywallContext != that.paywallContext) {
      return false;
    }
    return true;
  }

  /**
   * Both contexts are dereferenced, so a null context throws NullPointerException. Example:
   * context hashes a=1 and p=2 give (2 + 1*31)*31 = 1023.
   */
  @Override
  public int hashCode() {
    // the trailing factor stands for the always-null aiDialogId
    int result = aiDialogsPaywallContext.hashCode() * 31;
    result = (paywallContext.hashCode() + result) * 31;
    return result;
  }

  @Override
  public String toString() {
    // The aiDialogId part is a fixed "null" text and does not depend on any field.
    return "ActionTrainingFragmentToTrialInfoFragment(" + "aiDialogsPaywallContext=" + aiDialogsPaywallContext + ", " + "paywallContext=" + paywallContext + ", " + "aiDialogId=" + null + ")";
  }
}
