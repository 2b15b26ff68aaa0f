/*
 * Navigation action to the learning-training screen that carries the place a training task was
 * started from. getArguments packs that place under "placeStartedFrom" and always adds
 * selectedTopicId as -1. equals, hashCode and toString all depend only on placeStartedFrom plus
 * that fixed -1.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class ActionTrainingToLearningTraining implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;

    public ActionTrainingToLearningTraining(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom) {
        this.placeStartedFrom = placeStartedFrom;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ActionTrainingToLearningTraining) {
            ActionTrainingToLearningTraining actionTrainingToLearningTraining = (ActionTrainingToLearningTraining) object;
            // placeStartedFrom must be non-null here and in hashCode, since both call methods on
            // it directly.
            if (this.placeStartedFrom.equals(actionTrainingToLearningTraining.placeStartedFrom)) {
                return true;
            }
        }
        return false;
    }

    public int getActionId() {
        return R.id.action_trainingFragment_to_learningTrainingFragment;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        AppEvent.EveryDay.TrainingTaskPlace trainingTaskPlace = this.placeStartedFrom;
        // These checks test the TrainingTaskPlace type, not the value. If the type is neither
        // Parcelable nor Serializable, the error is reported and getArguments returns null instead
        // of a Bundle.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", trainingTaskPlace);
        } else {
            if (!Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
                ErrorReporter.report(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            }
            bundle.putSerializable("placeStartedFrom", (Serializable) trainingTaskPlace);
        }
        bundle.putLong("selectedTopicId", -1L);
        return bundle;
    }

    public int hashCode() {
        // Long.hashCode(-1L) is 0, because the two 32-bit halves of -1 cancel under XOR. The
        // result is therefore just placeStartedFrom.hashCode() * 31.
        return Long.hashCode(-1L) + (this.placeStartedFrom.hashCode() * 31);
    }

    public String toString() {
        return "ActionTrainingFragmentToLearningTrainingFragment(placeStartedFrom=" + this.placeStartedFrom + ", selectedTopicId=-1)";
    }
}
