/*
 * Navigation directions for one fixed action that carry a single argument, the place a training
 * task was started from. getArguments packs that value into a Bundle under the key
 * "placeStartedFrom". Equality, hashing and the text form all depend on that one value, so two
 * actions with equal places are interchangeable.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class FastBrainNavigationAction implements NavDirections {

    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;

    public FastBrainNavigationAction(
            AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom) {
        this.placeStartedFrom = placeStartedFrom;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // Equality rests on placeStartedFrom alone, which is the same value hashCode uses.
            return o instanceof FastBrainNavigationAction && placeStartedFrom.equals(
                    ((FastBrainNavigationAction) o).placeStartedFrom);
        } else {
            return true;
        }
    }

    @Override
    public final int getActionId() {
        return R.id.action_additionalFastBrainFragment_to_fastBrainIntermediateFragment;
    }

    @Override
    public final Bundle getArguments() {
        final Bundle bundle = new Bundle();

        // The checks run on the declared class rather than on the runtime value, so every instance
        // takes the same branch. Parcelable is tried before Serializable.
        if (Parcelable.class.isAssignableFrom(
                AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(
                AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) placeStartedFrom);
        } else {
            // A type that is neither is reported through ErrorReporter, and then no bundle is
            // returned, so the caller receives null.
            ErrorReporter.unsupported(
                    AppEvent.EveryDay.TrainingTaskPlace.class.getName() +
                            " must implement Parcelable or Serializable or must be an" + " Enum.");

            return null;
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        return placeStartedFrom.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtil.appendValue(
                new StringBuilder("ActionAdditionalFastBrainFragmentToFastBrainIntermediateFragment(placeStartedFrom="),
                placeStartedFrom, ')');
    }
}
