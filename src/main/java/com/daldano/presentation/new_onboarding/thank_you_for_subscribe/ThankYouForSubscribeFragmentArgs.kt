/*
 * Holds the four navigation arguments of the thank-you screen and converts them to and from a
 * Bundle or a SavedStateHandle. The two readers, fromBundle and fromSavedStateHandle, check keys
 * in constructor order. Each returns null at the first required key that is absent, a non-null
 * argument that holds null, or a context class that is neither Parcelable nor Serializable. The
 * two writers store every field under the same key names, so each writer's output can be read back
 * by its matching reader. selectedTopicId is the only optional key and falls back to -1 on both
 * read paths, as it does in the constructor.
 */
package com.daldano.presentation.new_onboarding.thank_you_for_subscribe

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.core.ErrorReporter
import app.core.Preconditions2
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import java.io.Serializable

/**
 * Both contexts are required and non-null, while aiDialogId may be null. selectedTopicId defaults
 * to -1 when no topic is given. The data class supplies equals, hashCode and copy, and toString is
 * overridden below.
 */
data class ThankYouForSubscribeFragmentArgs(
  val paywallContext: PaywallContext,
  val aiDialogsPaywallContext:AiDialogsPaywallContext,
  val aiDialogId: String?,
  val selectedTopicId: Long = -1,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ThankYouForSubscribeFragmentArgs? {
      // The bundle is given this class's class loader so that it can instantiate the app's own
      // context classes when it unparcels them. Without it, reading a custom Parcelable can fail.
      bundle.classLoader = ThankYouForSubscribeFragmentArgs::class.java.classLoader
      val __paywallContext : PaywallContext?
      if (bundle.containsKey("paywallContext")) {
        // This tests the declared class, not the stored value, so the branch taken is the same on
        // every call. The error branch can only run if a context type implements neither
        // interface.
        if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java) ||
            Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
          // The nullable cast lets a stored null through so the null check below can reject it. A
          // stored value of some other type makes the cast throw ClassCastException instead of
          // returning null.
          __paywallContext = bundle.get("paywallContext") as PaywallContext?
        } else {
          ErrorReporter.report(PaywallContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
          return null
        }
        if (__paywallContext == null) {
          Preconditions2.fail("""Argument "paywallContext" is marked as non-null but was passed a null value.""")
          return null
        }
      } else {
        Preconditions2.fail("Required argument \"paywallContext\" is missing and does not have an android:defaultValue")
        return null
      }
      val __aiDialogsPaywallContext : AiDialogsPaywallContext?
      if (bundle.containsKey("aiDialogsPaywallContext")) {
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java) ||
            Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
          __aiDialogsPaywallContext = bundle.get("aiDialogsPaywallContext") as AiDialogsPaywallContext?
        } else {
          ErrorReporter.report(AiDialogsPaywallContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
          return null
        }
        if (__aiDialogsPaywallContext == null) {
          Preconditions2.fail("""Argument "aiDialogsPaywallContext" is marked as non-null but was passed a null value.""")
          return null
        }
      } else {
        Preconditions2.fail("Required argument \"aiDialogsPaywallContext\" is missing and does not have an android:defaultValue")
        return null
      }
      val __aiDialogId : String?
      if (bundle.containsKey("aiDialogId")) {
        // The key must be present, but its value may be null, which is accepted because the field
        // is nullable. A bundle mapping "aiDialogId" to null yields aiDialogId = null, while a
        // bundle lacking the key makes the whole read return null.
        __aiDialogId = bundle.getString("aiDialogId")
      } else {
        Preconditions2.fail("Required argument \"aiDialogId\" is missing and does not have an android:defaultValue")
        return null
      }
      val __selectedTopicId : Long
      if (bundle.containsKey("selectedTopicId")) {
        // Bundle.getLong returns a primitive, so no null check is needed here, unlike the
        // SavedStateHandle path. A missing key yields -1 rather than getLong's own 0 default.
        __selectedTopicId = bundle.getLong("selectedTopicId")
      } else {
        __selectedTopicId = -1
      }
      // Values are passed positionally in constructor order. This is safe only because the
      // parameter types differ except for the two contexts, which are distinct classes.
      return ThankYouForSubscribeFragmentArgs(__paywallContext, __aiDialogsPaywallContext,     __aiDialogId, __selectedTopicId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ThankYouForSubscribeFragmentArgs? {
      val __paywallContext : PaywallContext?
      if (savedStateHandle.contains("paywallContext")) {
        if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java) ||
            Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
          __paywallContext = savedStateHandle["paywallContext"]
        } else {
          ErrorReporter.report(PaywallContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
          return null
        }
        if (__paywallContext == null) {
          Preconditions2.fail("""Argument "paywallContext" is marked as non-null but was passed a null value""")
          return null
        }
      } else {
        Preconditions2.fail("Required argument \"paywallContext\" is missing and does not have an android:defaultValue")
        return null
      }
      val __aiDialogsPaywallContext : AiDialogsPaywallContext?
      if (savedStateHandle.contains("aiDialogsPaywallContext")) {
        if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java) ||
            Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
          __aiDialogsPaywallContext =
              savedStateHandle["aiDialogsPaywallContext"]
        } else {
          ErrorReporter.report(AiDialogsPaywallContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
          return null
        }
        if (__aiDialogsPaywallContext == null) {
          Preconditions2.fail("""Argument "aiDialogsPaywallContext" is marked as non-null but was passed a null value""")
          return null
        }
      } else {
        Preconditions2.fail("Required argument \"aiDialogsPaywallContext\" is missing and does not have an android:defaultValue")
        return null
      }
      val __aiDialogId : String?
      if (savedStateHandle.contains("aiDialogId")) {
        __aiDialogId = savedStateHandle["aiDialogId"]
      } else {
        Preconditions2.fail("Required argument \"aiDialogId\" is missing and does not have an android:defaultValue")
        return null
      }
      val __selectedTopicId : Long?
      if (savedStateHandle.contains("selectedTopicId")) {
        // A SavedStateHandle can hold an explicit null under a present key. This branch rejects
        // that for the primitive long, which is the only field where the two readers differ in
        // null handling.
        __selectedTopicId = savedStateHandle["selectedTopicId"]
        if (__selectedTopicId == null) {
          Preconditions2.fail("""Argument "selectedTopicId" of type long does not support null values""")
          return null
        }
      } else {
        __selectedTopicId = -1
      }
      return ThankYouForSubscribeFragmentArgs(__paywallContext, __aiDialogsPaywallContext,     __aiDialogId, __selectedTopicId)
    }
  }

  /**
   * Every key is written, including a null aiDialogId and a -1 selectedTopicId, so fromBundle on
   * the result never hits a missing-key failure. For example, args(pc, apc, null, -1) produce a
   * bundle whose read-back equals the original.
   */
  fun toBundle(): Bundle? {
    val __result = Bundle()
    // Parcelable is checked before Serializable, so a type implementing both is stored as
    // Parcelable and read back through the classLoader set in fromBundle.
    if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
      __result.putParcelable("paywallContext", this.paywallContext as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
      __result.putSerializable("paywallContext", this.paywallContext as Serializable)
    } else {
      ErrorReporter.report(PaywallContext::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
      return null
    }
    if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
      __result.putParcelable("aiDialogsPaywallContext", this.aiDialogsPaywallContext as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
      __result.putSerializable("aiDialogsPaywallContext", this.aiDialogsPaywallContext as Serializable)
    } else {
      ErrorReporter.report(AiDialogsPaywallContext::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
      return null
    }
    __result.putString("aiDialogId", this.aiDialogId)
    __result.putLong("selectedTopicId", this.selectedTopicId)
    return __result
  }

  /**
   * This mirrors toBundle in key names, check order and null returns. Its result satisfies
   * fromSavedStateHandle, including the non-null rule for selectedTopicId, because a Long field
   * can never be stored as null.
   */
  fun toSavedStateHandle(): SavedStateHandle? {
    val __result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PaywallContext::class.java)) {
      __result["paywallContext"] = this.paywallContext as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(PaywallContext::class.java)) {
      __result["paywallContext"] = this.paywallContext as Serializable
    } else {
      ErrorReporter.report(PaywallContext::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
      return null
    }
    if (Parcelable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
      __result["aiDialogsPaywallContext"] = this.aiDialogsPaywallContext as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(AiDialogsPaywallContext::class.java)) {
      __result["aiDialogsPaywallContext"] = this.aiDialogsPaywallContext as Serializable
    } else {
      ErrorReporter.report(AiDialogsPaywallContext::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
      return null
    }
    __result["aiDialogId"] = this.aiDialogId
    __result["selectedTopicId"] = this.selectedTopicId
    return __result
  }

  /**
   * The output lists fields in constructor order under the same names used as bundle keys, which
   * makes logged arguments easy to match against the stored keys.
   */
  override fun toString(): String {
    return ("ThankYouForSubscribeFragmentArgs(" + "paywallContext=" + this.paywallContext + ", " +
        "aiDialogsPaywallContext=" + this.aiDialogsPaywallContext + ", " +
        "aiDialogId=" + this.aiDialogId + ", " + "selectedTopicId=" + this.selectedTopicId + ")")
  }
}
