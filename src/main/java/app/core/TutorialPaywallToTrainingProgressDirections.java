/*
 * Describes one navigation action from the tutorial paywall screen to the training progress
 * screen, with three arguments. getActionId names the action, and getArguments packs the place,
 * progress type and topic id into a Bundle. equals, hashCode and toString are built from the same
 * three fields, so equal directions hash alike.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.progress.TrainingProgressType;
import com.engbright.R;

import java.io.Serializable;

public final class TutorialPaywallToTrainingProgressDirections implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
    public final long selectedTopicId;
    public final TrainingProgressType trainingProgressType;

    public TutorialPaywallToTrainingProgressDirections(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, TrainingProgressType trainingProgressType, long selectedTopicId) {
        this.placeStartedFrom = placeStartedFrom;
        this.trainingProgressType = trainingProgressType;
        this.selectedTopicId = selectedTopicId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TutorialPaywallToTrainingProgressDirections)) {
            return false;
        }
        TutorialPaywallToTrainingProgressDirections other = (TutorialPaywallToTrainingProgressDirections) obj;
        // The progress type is compared by reference, while the place uses equals and the topic id
        // uses ==.
        if (this.placeStartedFrom.equals(other.placeStartedFrom) && this.trainingProgressType == other.trainingProgressType && this.selectedTopicId == other.selectedTopicId) {
            return z;
        }
        z = false;
        return z;
    }

    @Override
    public final int getActionId() {
        return R.id.action_tutorialPaywallFragment_to_trainingProgressFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The progress type is stored as Parcelable when its class allows it, else as
        // Serializable. If it is neither, the key is left out and the bundle is still returned.
        Class<TrainingProgressType> progressTypeClass = TrainingProgressType.class;
        boolean progressTypeIsParcelable = Parcelable.class.isAssignableFrom(progressTypeClass);
        TrainingProgressType progressType = this.trainingProgressType;
        if (progressTypeIsParcelable) {
            bundle.putParcelable("trainingProgressType", (Parcelable) (Object) progressType);
        } else if (Serializable.class.isAssignableFrom(progressTypeClass)) {
            bundle.putSerializable("trainingProgressType", (Serializable) progressTypeClass.cast(progressType));
        }
        // Stored under the key selectedTopicId, with no check on the value.
        bundle.putLong("selectedTopicId", this.selectedTopicId);
        Class<AppEvent.EveryDay.TrainingTaskPlace> placeClass = AppEvent.EveryDay.TrainingTaskPlace.class;
        boolean placeIsParcelable = Parcelable.class.isAssignableFrom(placeClass);
        AppEvent.EveryDay.TrainingTaskPlace place = this.placeStartedFrom;
        if (placeIsParcelable) {
            bundle.putParcelable("placeStartedFrom", place);
        } else if (Serializable.class.isAssignableFrom(placeClass)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) place);
        } else {
            // Unlike the progress type, a place class that is neither Parcelable nor Serializable
            // is reported and makes the whole result null.
            ErrorReporter.report(placeClass.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Equals ((place.hashCode() * 31 + type.hashCode()) * 31) + Long.hashCode(id). For
        // example, hashes 1 and 2 with id 3 give (31 + 2) * 31 + 3 = 1026.
        return Long.hashCode(this.selectedTopicId) + ((this.trainingProgressType.hashCode() + (this.placeStartedFrom.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionTutorialPaywallFragmentToTrainingProgressFragment(placeStartedFrom=");
        sb.append(this.placeStartedFrom);
        sb.append(", trainingProgressType=");
        sb.append(this.trainingProgressType);
        sb.append(", selectedTopicId=");
        return HashUtil.appendLong(sb, this.selectedTopicId, ')');
    }
}
