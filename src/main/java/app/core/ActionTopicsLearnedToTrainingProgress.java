/*
 * Carries the arguments for one navigation action, from the learned-topics screen to the
 * training-progress screen, as a NavDirections value. The constructor fixes the start place, the
 * progress type and the topic id. getActionId supplies the action's resource id, and getArguments
 * packs the three values into a Bundle under keys named like the fields. equals, hashCode and
 * toString all work on the same three values, so two instances built from the same arguments
 * compare and hash alike.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.progress.TrainingProgressType;
import com.engbright.R;

import java.io.Serializable;

public final class ActionTopicsLearnedToTrainingProgress implements NavDirections {
    public final TrainingProgressType trainingProgressType;
    public final long selectedTopicId;
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;

    public ActionTopicsLearnedToTrainingProgress(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, TrainingProgressType trainingProgressType, long selectedTopicId) {
        this.placeStartedFrom = placeStartedFrom;
        this.trainingProgressType = trainingProgressType;
        this.selectedTopicId = selectedTopicId;
    }

    @Override
    public int getActionId() {
        return R.id.action_topicsLearnedFragment_to_trainingProgressFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Chooses putParcelable or putSerializable by testing the declared class, not the runtime
        // value, so the choice is the same on every call; if TrainingProgressType is neither, this
        // key is left out and the method carries on.
        if (Parcelable.class.isAssignableFrom(TrainingProgressType.class)) {
            result.putParcelable("trainingProgressType", (Parcelable) (Object) this.trainingProgressType);
        } else if (Serializable.class.isAssignableFrom(TrainingProgressType.class)) {
            result.putSerializable("trainingProgressType", (Serializable) this.trainingProgressType);
        }

        result.putLong("selectedTopicId", this.selectedTopicId);
        // The start place decides the return value: it is stored by the same class test as above,
        // and when its class is neither Parcelable nor Serializable the error is reported and null
        // is returned instead of the partly filled bundle.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            result.putParcelable("placeStartedFrom", (Parcelable) this.placeStartedFrom);
            return result;
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            result.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
            return result;
        } else {
            ErrorReporter.unsupported(AppEvent.EveryDay.TrainingTaskPlace.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActionTopicsLearnedToTrainingProgress) {
                ActionTopicsLearnedToTrainingProgress action = (ActionTopicsLearnedToTrainingProgress) other;
                // All three must match: placeStartedFrom through equals, trainingProgressType by
                // reference, and the id as a primitive long.
                if (this.placeStartedFrom.equals(action.placeStartedFrom) && this.trainingProgressType == action.trainingProgressType && this.selectedTopicId == action.selectedTopicId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme over the fields in the order equals checks them, e.g.
        // hashes a and b with id c give (a*31 + b)*31 + Long.hashCode(c), with int overflow
        // wrapping.
        int result = this.placeStartedFrom.hashCode();
        result = 31 * result;
        result += this.trainingProgressType.hashCode();
        result = 31 * result;
        result += Long.hashCode(this.selectedTopicId);
        return result;
    }

    @Override
    public String toString() {
        return "ActionTopicsLearnedFragmentToTrainingProgressFragment(" + "placeStartedFrom=" + this.placeStartedFrom + ", trainingProgressType=" + this.trainingProgressType + ", selectedTopicId=" + this.selectedTopicId + ')';
    }
}
