/*
 * Describes one navigation action from the choose-words screen to the additional-learning training
 * screen, carrying a single value, placeStartedFrom. equals and hashCode both use only that value,
 * so two actions with equal places are interchangeable. getArguments packs the value into a Bundle
 * under the key "placeStartedFrom", and the destination reads its argument under that same key.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class ActionChooseWordsToAdditionalLearning implements NavDirections {
    /**
     * The only argument. equals and hashCode call methods on it, so it must be non-null when they
     * are used.
     */
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;

    public ActionChooseWordsToAdditionalLearning(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom) {
        this.placeStartedFrom = placeStartedFrom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ActionChooseWordsToAdditionalLearning) {
            ActionChooseWordsToAdditionalLearning other = (ActionChooseWordsToAdditionalLearning) obj;
            if (this.placeStartedFrom.equals(other.placeStartedFrom)) {
                return true;
            }
        }
        return false;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_chooseWordsFragment_to_additionalLearningTrainingFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The check is made on the declared class at run time, and Parcelable is tried before
        // Serializable. A type that implements both is therefore stored as a Parcelable.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
        } else {
            // When the type is neither Parcelable nor Serializable, the problem is reported and
            // null is returned instead of a Bundle, so callers can receive null.
            ErrorReporter.report(AppEvent.EveryDay.TrainingTaskPlace.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        return this.placeStartedFrom.hashCode();
    }

    @Override
    public final String toString() {
        // Gives text such as
        // "ActionChooseWordsFragmentToAdditionalLearningTrainingFragment(placeStartedFrom=X)"
        // followed by the closing parenthesis.
        return HashUtil.appendValue(new StringBuilder("ActionChooseWordsFragmentToAdditionalLearningTrainingFragment(placeStartedFrom="), this.placeStartedFrom, ')');
    }
}
