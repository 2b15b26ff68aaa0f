/*
 * Navigation action to the problem word screen that carries one argument, placeStartedFrom.
 * Equality, hashing and the argument bundle all depend on that one value.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class TrainingProgressToProblemWordAction implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;

    public TrainingProgressToProblemWordAction(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom) {
        this.placeStartedFrom = placeStartedFrom;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class and dereferences placeStartedFrom, so a null value throws
        // NullPointerException here, as it does in hashCode.
        if (obj != null && TrainingProgressToProblemWordAction.class == obj.getClass() && this.placeStartedFrom.equals(((TrainingProgressToProblemWordAction) obj).placeStartedFrom)) {
            return true;
        }
        return false;
    }

    @Override
    public int getActionId() {
        return R.id.action_trainingProgressFragment_to_problemWordFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The check is on the declared class, so the same branch runs every time; Parcelable is
        // tried first, so a type implementing both is stored as Parcelable.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
        } else {
            ErrorReporter.throwUnsupported(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            // Reached only if throwUnsupported returns.
            return null;
        }
        return bundle;
    }

    public int hashCode() {
        return this.placeStartedFrom.hashCode();
    }

    public String toString() {
        return "ActionTrainingProgressFragmentToProblemWordFragment(placeStartedFrom=" + this.placeStartedFrom + ")";
    }
}
