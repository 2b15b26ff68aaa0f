/*
 * Rebuilds paywall fragment arguments from a SavedStateHandle, reading paywallContext, aiDialogId,
 * selectedTopicId and placeStartedFrom in that order. The first two must be present,
 * selectedTopicId defaults to -1 when absent and placeStartedFrom to null. Each failed check
 * reports through Preconditions2.fail or ErrorReporter.report and then returns null if that call
 * returns.
 */
package app.core;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragmentArgs;

import java.io.Serializable;

/**
 * Creates AiDialogsPaywallFragmentArgs from stored navigation arguments.
 */
public final class AiDialogsPaywallArgsFactory {
    public static AiDialogsPaywallFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle arg) {
        // for safe arg we need implement/using Parcelable or Serializable
        if (!arg.contains("paywallContext")) {
            Preconditions2.fail("Required argument \"paywallContext\" is missing and does not have an android:defaultValue");
            return null;
        }
        // The argument type must be Parcelable or Serializable; this is checked before the value
        // is read and cast.
        if (!Parcelable.class.isAssignableFrom(AiDialogsPaywallContext.class)
                && !Serializable.class.isAssignableFrom(AiDialogsPaywallContext.class)) {
            ErrorReporter.report(AiDialogsPaywallContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }

        AiDialogsPaywallContext paywallContext = (AiDialogsPaywallContext) arg.get("paywallContext");
        if (paywallContext == null) {
            Preconditions2.fail("Argument \"paywallContext\" is marked as non-null but was passed a null value");
            return null;
        }

        // Only presence is required here; a stored null passes and becomes a null aiDialogId.
        if (!arg.contains("aiDialogId")) {
            Preconditions2.fail("Required argument \"aiDialogId\" is missing and does not have an android:defaultValue");
            return null;
        }
        String aiDialogId = (String) arg.get("aiDialogId");

        Long selectedTopicId;
        if (!arg.contains("selectedTopicId")) {
            // An absent topic falls back to -1, so a handle with just paywallContext and
            // aiDialogId gives (context, id, -1, null).
            selectedTopicId = -1L;
        } else {
            selectedTopicId = (Long) arg.get("selectedTopicId");
            // Present but null is rejected because the value is later unboxed to a primitive long.
            if (selectedTopicId == null) {
                Preconditions2.fail("Argument \"selectedTopicId\" of type long does not support null values");
                return null;
            }
        }

        // Stays null when the key is absent; a present key holding null is also passed on as null.
        AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom = null;
        if (arg.contains("placeStartedFrom")) {
            if (!(Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) &&
                    !(Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class))) {
                ErrorReporter.report(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            } else {
                placeStartedFrom = ((AppEvent.EveryDay.TrainingTaskPlace)arg.get("placeStartedFrom"));
            }
        }

        return new AiDialogsPaywallFragmentArgs(paywallContext, aiDialogId, selectedTopicId.longValue(), placeStartedFrom);
    }
}
