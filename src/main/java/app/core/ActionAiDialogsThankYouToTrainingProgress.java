/*
 * Navigation directions for the action from the AI dialogs thank-you screen to the training
 * progress screen, carrying a start place, a progress type and a topic id. The constructor fixes
 * all three values. getActionId names the navigation action, and getArguments packs the values
 * into a Bundle under the keys the destination reads. equals and hashCode compare all three
 * fields, so two instances built from equal values are interchangeable.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.progress.TrainingProgressType;
import com.engbright.R;

import java.io.Serializable;

public final class ActionAiDialogsThankYouToTrainingProgress implements NavDirections {
    /**
     * equals calls a method on placeStartedFrom and hashCode calls methods on both
     * placeStartedFrom and trainingProgressType, so both must be non-null.
     */
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
    public final TrainingProgressType trainingProgressType;
    public final long selectedTopicId;

    public ActionAiDialogsThankYouToTrainingProgress(AppEvent.EveryDay.TrainingTaskPlace place, TrainingProgressType type, long topicId) {
        placeStartedFrom = place;
        trainingProgressType = type;
        selectedTopicId = topicId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ActionAiDialogsThankYouToTrainingProgress) {
                ActionAiDialogsThankYouToTrainingProgress other = (ActionAiDialogsThankYouToTrainingProgress) obj;
                if (placeStartedFrom.equals(other.placeStartedFrom) && trainingProgressType == other.trainingProgressType && selectedTopicId == other.selectedTopicId) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.action_aiDialogsThankYouFragment_to_trainingProgressFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The put method follows the interface the class implements; Parcelable is checked first,
        // so a class implementing both is stored as Parcelable.
        if (Parcelable.class.isAssignableFrom(TrainingProgressType.class)) {
            bundle.putParcelable("trainingProgressType", (Parcelable) (Object) trainingProgressType);
        } else if (Serializable.class.isAssignableFrom(TrainingProgressType.class)) {
            bundle.putSerializable("trainingProgressType", trainingProgressType);
        }
        bundle.putLong("selectedTopicId", selectedTopicId);
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) placeStartedFrom);
        } else {
            ErrorReporter.report(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // The fields are combined with multiplier 31: a place hash of 1, a type hash of 2 and an
        // id of 3 give (2 + 1 * 31) * 31 + 3 = 1026.
        return Long.hashCode(selectedTopicId) + ((trainingProgressType.hashCode() + (placeStartedFrom.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionAiDialogsThankYouFragmentToTrainingProgressFragment(placeStartedFrom=");
        sb.append(placeStartedFrom);
        sb.append(", trainingProgressType=");
        sb.append(trainingProgressType);
        sb.append(", selectedTopicId=");
        return HashUtil.appendLong(sb, selectedTopicId, ')');
    }
}
