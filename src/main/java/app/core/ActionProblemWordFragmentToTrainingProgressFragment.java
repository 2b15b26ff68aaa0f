/*
 * Navigation directions for one fixed action. getActionId returns its resource id, and
 * getArguments packs the two constructor values, plus a selectedTopicId that is always -1, into a
 * new Bundle. equals, hashCode and toString give value semantics over the same two fields, so two
 * instances built from equal arguments compare and hash alike. Both fields must be non-null, since
 * equals and hashCode call methods on them.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.progress.TrainingProgressType;
import com.engbright.R;

import java.io.Serializable;

public final class ActionProblemWordFragmentToTrainingProgressFragment implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
    public final TrainingProgressType trainingProgressType;

    public ActionProblemWordFragmentToTrainingProgressFragment(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, TrainingProgressType trainingProgressType) {
        this.placeStartedFrom = placeStartedFrom;
        this.trainingProgressType = trainingProgressType;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionProblemWordFragmentToTrainingProgressFragment)) {
            return false;
        }
        ActionProblemWordFragmentToTrainingProgressFragment otherAction = (ActionProblemWordFragmentToTrainingProgressFragment) other;
        // trainingProgressType is compared by reference and placeStartedFrom with equals;
        // selectedTopicId needs no check because every instance carries -1.
        if (this.placeStartedFrom.equals(otherAction.placeStartedFrom) && this.trainingProgressType == otherAction.trainingProgressType) {
            return true;
        }
        return false;
    }

    public final int getActionId() {
        return R.id.action_problemWordFragment_to_trainingProgressFragment;
    }

    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // The type checks pick the Bundle put method. If TrainingProgressType is neither
        // Parcelable nor Serializable, its key is not written and nothing is reported, while
        // placeStartedFrom in that case goes to ErrorReporter.fail.
        if (Parcelable.class.isAssignableFrom(TrainingProgressType.class)) {
            result.putParcelable("trainingProgressType", (Parcelable) (Object) this.trainingProgressType);
        } else if (Serializable.class.isAssignableFrom(TrainingProgressType.class)) {
            result.putSerializable("trainingProgressType", (Serializable) this.trainingProgressType);
        }
        result.putLong("selectedTopicId", -1);
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            result.putParcelable("placeStartedFrom", (Parcelable) this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            result.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
        } else {
            ErrorReporter.fail(AppEvent.EveryDay.TrainingTaskPlace.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        return result;
    }

    public final int hashCode() {
        int result = this.placeStartedFrom.hashCode() * 31;
        result = (this.trainingProgressType.hashCode() + result) * 31;
        // Long.hashCode(-1L) is 0, so for field hashes 2 and 3 the result is (2 * 31 + 3) * 31 =
        // 2015.
        return Long.hashCode(-1L) + result;
    }

    public final String toString() {
        return "ActionProblemWordFragmentToTrainingProgressFragment(placeStartedFrom=" + this.placeStartedFrom + ", trainingProgressType=" + this.trainingProgressType + ", selectedTopicId=-1)";
    }
}
