/*
 * Navigation directions for moving from the training screen to the additional-problem training
 * screen. Only the starting place varies between instances, and every other argument is a fixed
 * constant. getActionId names the navigation action and getArguments packs all six arguments into
 * a Bundle. equals, hashCode and toString reflect the single field together with the constants.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class ActionTrainingToAdditionalProblem implements NavDirections {

    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;

    public ActionTrainingToAdditionalProblem(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom) {
        this.placeStartedFrom = placeStartedFrom;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares only placeStartedFrom, because every other argument is the same
        // constant for every instance.
        return this == other || ((other instanceof ActionTrainingToAdditionalProblem) && this.placeStartedFrom.equals(((ActionTrainingToAdditionalProblem) other).placeStartedFrom));
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_trainingFragment_to_additionalProblemTrainingFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isProgressTraining", false);
        bundle.putBoolean("isAdditionalTraining", true);
        // The check is made on the declared class, not on the value, so every instance takes the
        // same branch. If the type is neither Parcelable nor Serializable, the error is reported
        // and null is returned instead of a bundle.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", (Parcelable) this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
        } else {
            ErrorReporter.unsupported(AppEvent.EveryDay.TrainingTaskPlace.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        // The remaining keys never vary: no result screen, and both word counts are zero.
        bundle.putBoolean("isNeedToShowResult", false);
        bundle.putInt("healedWordsCount", 0);
        bundle.putInt("problemWordsInTrainingCount", 0);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Folds the field's hash with the constant booleans false, true and false and the two zero
        // ints, using multiplier 31 at each step. Integer.hashCode(0) adds 0.
        return Integer.hashCode(0) + HashUtil.hashInt(0, HashUtil.hashBoolean(HashUtil.hashBoolean(HashUtil.hashBoolean(this.placeStartedFrom.hashCode() * 31, false, 31), true, 31), false, 31), 31);
    }

    @Override
    public final String toString() {
        return "ActionTrainingFragmentToAdditionalProblemTrainingFragment(placeStartedFrom=" + this.placeStartedFrom + ", isProgressTraining=false, isAdditionalTraining=true, isNeedToShowResult=false, healedWordsCount=0, problemWordsInTrainingCount=0)";
    }
}
