/*
 * Holds the arguments for one navigation action from the tutorial screen to the tutorial paywall
 * screen: where the training task was started from and the chosen topic id. The navigation
 * component gets the destination from getActionId and the arguments the target screen receives
 * from getArguments. equals, hashCode and toString treat the two fields as a value.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class ActionTutorialToPaywallDirections implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
    public final long selectedTopicId;

    public ActionTutorialToPaywallDirections(AppEvent.EveryDay.TrainingTaskPlace trainingTaskPlace, long topicId) {
        this.placeStartedFrom = trainingTaskPlace;
        this.selectedTopicId = topicId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ActionTutorialToPaywallDirections) {
                ActionTutorialToPaywallDirections other = (ActionTutorialToPaywallDirections) obj;
                // Two directions are equal only when both the start place and the topic id match.
                // placeStartedFrom must be non-null, because equals is called on it directly.
                if (this.placeStartedFrom.equals(other.placeStartedFrom) && this.selectedTopicId == other.selectedTopicId) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.action_tutorialFragment_to_tutorialPaywallFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("selectedTopicId", this.selectedTopicId);
        // The class checks pick, at runtime, the Bundle method that can store the start place,
        // with Parcelable tried before Serializable. If the type is neither, an error is reported
        // and null is returned instead of a bundle.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", (Parcelable) this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
        } else {
            ErrorReporter.unsupported(AppEvent.EveryDay.TrainingTaskPlace.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiplier of 31, so it stays consistent with equals. For example, topic
        // id 5 with a place hash of 2 gives 5 + 2 * 31 = 67.
        return Long.hashCode(this.selectedTopicId) + (this.placeStartedFrom.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionTutorialFragmentToTutorialPaywallFragment(placeStartedFrom=");
        sb.append(this.placeStartedFrom);
        sb.append(", selectedTopicId=");
        sb.append(this.selectedTopicId);
        sb.append(')');
        return sb.toString();
    }
}
