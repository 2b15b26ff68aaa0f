/*
 * Describes one navigation action, identified by the id getActionId returns, together with its two
 * arguments: the place the training was started from and the selected topic id. getArguments packs
 * them into a Bundle, and the value methods let two instances with equal fields stand in for each
 * other.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class ChooseWordsToLearningArgs implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
    public final long selectedTopicId;

    public ChooseWordsToLearningArgs(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, long selectedTopicId) {
        this.placeStartedFrom = placeStartedFrom;
        this.selectedTopicId = selectedTopicId;
    }

    @Override
    public final int getActionId() {
        return R.id.action_chooseWordsFragment_to_learningTrainingFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // The branch is chosen at run time from the place's declared type: a Parcelable type uses
        // putParcelable, otherwise a Serializable one, which any enum is, uses putSerializable;
        // any other type is reported and the method returns null instead of a Bundle.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            result.putParcelable("placeStartedFrom", this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            result.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
        } else {
            ErrorReporter.report(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        result.putLong("selectedTopicId", this.selectedTopicId);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChooseWordsToLearningArgs) {
                ChooseWordsToLearningArgs other = (ChooseWordsToLearningArgs) obj;
                if (this.placeStartedFrom.equals(other.placeStartedFrom) && this.selectedTopicId == other.selectedTopicId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier over both fields, so instances that are equal give equal
        // hashes.
        return (this.placeStartedFrom.hashCode() * 31) + Long.hashCode(this.selectedTopicId);
    }

    @Override
    public final String toString() {
        return "ActionChooseWordsFragmentToLearningTrainingFragment(placeStartedFrom=" + this.placeStartedFrom + ", selectedTopicId=" + this.selectedTopicId + ')';
    }
}
