/*
 * Navigation directions for one action, carrying the place the training started from and a
 * selected topic id; the navigation layer reads getActionId and getArguments, while equals,
 * hashCode and toString work on the same two fields.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class ActionTopicsLearnedToTutorial implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
    public final long selectedTopicId;

    public ActionTopicsLearnedToTutorial(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, long selectedTopicId) {
        this.placeStartedFrom = placeStartedFrom;
        this.selectedTopicId = selectedTopicId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // placeStartedFrom must be non-null here and in hashCode, since both call methods on
            // it; two directions are equal only when both fields match.
            return (obj instanceof ActionTopicsLearnedToTutorial) && this.placeStartedFrom.equals(((ActionTopicsLearnedToTutorial) obj).placeStartedFrom) && this.selectedTopicId == ((ActionTopicsLearnedToTutorial) obj).selectedTopicId;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.action_topicsLearnedFragment_to_tutorialFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The argument is stored through whichever interface TrainingTaskPlace implements, with
        // Parcelable checked first; if it implements neither, an error is reported and null is
        // returned instead of a partial bundle.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
        } else {
            ErrorReporter.reportError(AppEvent.EveryDay.TrainingTaskPlace.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        bundle.putLong("selectedTopicId", this.selectedTopicId);
        return bundle;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the place's hash plus the id's Long.hashCode, built from the same
        // fields equals compares.
        return Long.hashCode(this.selectedTopicId) + (this.placeStartedFrom.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ActionTopicsLearnedFragmentToTutorialFragment(placeStartedFrom=");
        sb.append(this.placeStartedFrom);
        sb.append(", selectedTopicId=");
        return HashUtil.appendLong(sb, this.selectedTopicId, ')');
    }
}
