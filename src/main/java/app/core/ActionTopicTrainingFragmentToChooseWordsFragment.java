/*
 * Describes one navigation action from the topic training screen to the word choice screen,
 * carrying where training started and the chosen topic id. getArguments packs these into a Bundle
 * under fixed keys, with isFromAdditionalTask always false. equals, hashCode and toString cover
 * the same values, and the fixed flag also counts in hashCode and toString.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class ActionTopicTrainingFragmentToChooseWordsFragment implements NavDirections {
    /**
     * equals compares this field with ==, so two actions match only when they hold the same
     * instance.
     */
    public final TopicsEvent placeStartedFrom;
    public final long selectedTopicId;

    public ActionTopicTrainingFragmentToChooseWordsFragment(TopicsEvent placeStartedFrom, long selectedTopicId) {
        this.placeStartedFrom = placeStartedFrom;
        this.selectedTopicId = selectedTopicId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionTopicTrainingFragmentToChooseWordsFragment)) {
            return false;
        }
        ActionTopicTrainingFragmentToChooseWordsFragment actionTopicTrainingFragmentToChooseWordsFragment = (ActionTopicTrainingFragmentToChooseWordsFragment) obj;
        return this.placeStartedFrom == actionTopicTrainingFragmentToChooseWordsFragment.placeStartedFrom && this.selectedTopicId == actionTopicTrainingFragmentToChooseWordsFragment.selectedTopicId;
    }

    public final int getActionId() {
        return R.id.action_topicTrainingFragment_to_chooseWordsFragment;
    }

    /**
     * The key names must match what the destination screen reads from its arguments.
     */
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("selectedTopicId", this.selectedTopicId);
        bundle.putBoolean("isFromAdditionalTask", false);
        // The branch depends on the TrainingTaskPlace class, not on the field's runtime value. If
        // that class is neither Parcelable nor Serializable, the problem is reported and null is
        // returned instead of a bundle.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) (Object) this.placeStartedFrom);
        } else {
            ErrorReporter.report(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        return bundle;
    }

    public final int hashCode() {
        int hashCode = this.placeStartedFrom.hashCode();
        // Standard 31-multiplier combination, with false standing in for the fixed flag. For a
        // place hash of 7 and topic id 5: (7*31+5)*31 = 6882, and adding Boolean.hashCode(false),
        // which is 1237, gives 8119.
        int h = (hashCode * 31 + Long.hashCode(this.selectedTopicId)) * 31;
        return Boolean.hashCode(false) + h;
    }

    public final String toString() {
        return HashUtil.finishString(new StringBuilder("ActionTopicTrainingFragmentToChooseWordsFragment(placeStartedFrom=").append(this.placeStartedFrom)
                .append(", selectedTopicId="), this.selectedTopicId, ", isFromAdditionalTask=false)");
    }
}
