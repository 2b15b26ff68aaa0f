/*
 * Navigation directions that carry a training task place into the additional repetition training
 * destination. getActionId supplies the navigation action id, and getArguments packs the place
 * under placeStartedFrom. equals and hashCode depend only on the place, so two actions with equal
 * places are interchangeable.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class RepetitionToAdditionalTrainingAction implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace place;

    public RepetitionToAdditionalTrainingAction(AppEvent.EveryDay.TrainingTaskPlace place) {
        this.place = place;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RepetitionToAdditionalTrainingAction) || !this.place.equals(((RepetitionToAdditionalTrainingAction) obj).place)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_repetitionIntermediateFragment_to_additionalRepetitionTrainingFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The branch is chosen from the declared class, not the runtime value; Parcelable is tried
        // first, and an enum type lands in the Serializable branch because every Java enum is
        // Serializable.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", (Parcelable) this.place);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) this.place);
        } else {
            // If neither interface applies and the report returns, null is handed back instead of
            // a bundle.
            ErrorReporter.unsupported(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        return this.place.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionRepetitionIntermediateFragmentToAdditionalRepetitionTrainingFragment(placeStartedFrom=" + this.place + ')';
    }
}
