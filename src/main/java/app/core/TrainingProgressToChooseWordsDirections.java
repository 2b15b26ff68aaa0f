/*
 * Describes navigation from training progress to choose words. It carries the topic id and the
 * place the training started from, with isFromAdditionalTask fixed at false. getArguments packs
 * these into a Bundle under fixed keys. It stores the place as Parcelable or Serializable,
 * depending on a runtime check of its class. equals, hashCode and toString cover both stored
 * fields and treat the constant flag as the same in every instance.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class TrainingProgressToChooseWordsDirections implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
    public final long selectedTopicId;

    public TrainingProgressToChooseWordsDirections(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, long selectedTopicId) {
        this.placeStartedFrom = placeStartedFrom;
        this.selectedTopicId = selectedTopicId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrainingProgressToChooseWordsDirections)) {
            return false;
        }
        TrainingProgressToChooseWordsDirections other = (TrainingProgressToChooseWordsDirections) obj;
        // The flag is always false, so only the two fields decide equality; a null
        // placeStartedFrom throws NullPointerException here.
        if (!this.placeStartedFrom.equals(other.placeStartedFrom) || this.selectedTopicId != other.selectedTopicId) {
            return false;
        }
        return true;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_trainingProgressFragment_to_chooseWordsFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("selectedTopicId", this.selectedTopicId);
        bundle.putBoolean("isFromAdditionalTask", false);
        // Parcelable is checked first, so a class implementing both interfaces is stored with
        // putParcelable.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", this.placeStartedFrom);
            return bundle;
        }
        if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
            return bundle;
        }
        // Reached only when the place class is neither Parcelable nor Serializable.
        ErrorReporter.fail(AppEvent.EveryDay.TrainingTaskPlace.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        return null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Boolean.hashCode(false) adds the same constant to every hash, so equal objects still
        // hash alike.
        return Boolean.hashCode(false) + HashUtil.hashLong(this.selectedTopicId, this.placeStartedFrom.hashCode() * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return HashUtil.finishString(new StringBuilder("ActionTrainingProgressFragmentToChooseWordsFragment(placeStartedFrom=").append(this.placeStartedFrom).append(", selectedTopicId="), this.selectedTopicId, ", isFromAdditionalTask=false)");
    }
}
