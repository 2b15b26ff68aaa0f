/*
 * Describes one navigation action to a fixed destination and carries a single argument,
 * placeStartedFrom. The navigation library reads getActionId and getArguments when the action is
 * taken, and getArguments packs the argument into a Bundle under the key "placeStartedFrom".
 * Equality, hashing and the text form all depend only on that field, so two actions with equal
 * places are interchangeable.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class FastBrainIntermediateToAdditionalDirections implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;

    public FastBrainIntermediateToAdditionalDirections(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom) {
        this.placeStartedFrom = placeStartedFrom;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise it is equal only to another instance of
        // this class whose place is equal, and because equals is called on this side's field,
        // placeStartedFrom is expected to be non-null.
        if (this != obj) {
            if (obj instanceof FastBrainIntermediateToAdditionalDirections) {
                FastBrainIntermediateToAdditionalDirections fastBrainIntermediateToAdditionalDirections = (FastBrainIntermediateToAdditionalDirections) obj;
                if (this.placeStartedFrom.equals(fastBrainIntermediateToAdditionalDirections.placeStartedFrom)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_fastBrainIntermediateFragment_to_additionalFastBrainFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The test is on the declared class, not the value, so for a given type the branch never
        // changes; Parcelable wins when both apply.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", Parcelable.class.cast(this.placeStartedFrom));
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", Serializable.class.cast(this.placeStartedFrom));
        } else {
            // With neither interface the failure is reported and null is returned instead of a
            // Bundle.
            ErrorReporter.report(AppEvent.EveryDay.TrainingTaskPlace.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Hashing uses only the field, matching equals.
        return this.placeStartedFrom.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionFastBrainIntermediateFragmentToAdditionalFastBrainFragment(placeStartedFrom=");
        sb.append(this.placeStartedFrom);
        sb.append(")");
        return sb.toString();
    }
}
