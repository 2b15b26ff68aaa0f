/*
 * Navigation directions for the action from the topic-training screen to the paywall screen. The
 * constructor stores two paywall context values. getArguments packs them into a Bundle under fixed
 * keys, and getActionId names the action. equals and hashCode use both values.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.engbright.R;

import java.io.Serializable;

public final class ActionTopicTrainingFragmentToNewPaywallFragment implements NavDirections {
  public final PaywallContext paywallContext;

  public final AiDialogsPaywallContext aiDialogsPaywallContext;

  public ActionTopicTrainingFragmentToNewPaywallFragment(AiDialogsPaywallContext aiDialogsPaywallContext,
      PaywallContext paywallContext) {
    this.paywallContext = paywallContext;
    this.aiDialogsPaywallContext = aiDialogsPaywallContext;
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // "aiDialogScenario" is always written as null, so the destination never receives a scenario
    // from this action.
    __result.putString("aiDialogScenario", null);
    // The checks test the declared classes, not the stored objects, so each class always takes the
    // same branch. A null field is still written under its key.
    if (Parcelable.class.isAssignableFrom(PaywallContext.class)) {
      __result.putParcelable("paywallContext", (Parcelable) (Object) this.paywallContext);
    } else if (Serializable.class.isAssignableFrom(PaywallContext.class)) {
      __result.putSerializable("paywallContext", (Serializable) this.paywallContext);
    } else {
      // If a class is neither Parcelable nor Serializable, the error is reported and null is
      // returned instead of a partly filled bundle.
      ErrorReporter.report(PaywallContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      return null;
    }

    if (Parcelable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
      __result.putParcelable("aiDialogsPaywallContext", (Parcelable) (Object) this.aiDialogsPaywallContext);
    } else if (Serializable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
      __result.putSerializable("aiDialogsPaywallContext", (Serializable) this.aiDialogsPaywallContext);
    } else {
      ErrorReporter.report(AiDialogsPaywallContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      return null;
    }

    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_topicTrainingFragment_to_newPaywallFragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActionTopicTrainingFragmentToNewPaywallFragment that = (ActionTopicTrainingFragmentToNewPaywallFragment) object;
    // The fields are compared by reference identity, not with equals(), so two distinct but equal
    // context objects make the directions unequal.
    if (paywallContext != that.paywallContext) {
      return false;
    }
    if (aiDialogsPaywallContext != that.aiDialogsPaywallContext) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with paywall hash 2 and AI-dialog hash 5, the result is (5 + 2*31)*31 = 2077.
    int result = paywallContext.hashCode() * 31;
    return (aiDialogsPaywallContext.hashCode() + result) * 31;
  }

  @Override
  public String toString() {
    return "ActionTopicTrainingFragmentToNewPaywallFragment(paywallContext=" + paywallContext + ", aiDialogsPaywallContext=" + aiDialogsPaywallContext + ", aiDialogScenario=null)";
  }
}
