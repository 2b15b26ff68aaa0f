/*
 * Carries the three arguments for one navigation action toward the training progress screen and
 * hands them to the Android Navigation component through NavDirections. getActionId names the
 * action, and getArguments packs the fields into a Bundle under fixed keys that the destination
 * reads back. equals, hashCode and toString let two direction objects with the same arguments be
 * treated as one.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.progress.TrainingProgressType;
import com.engbright.R;

import java.io.Serializable;

public final class ActionTutorialFragmentToTrainingProgressFragment implements NavDirections {
    /**
     * Must be non-null: equals and hashCode call methods on it without a check.
     */
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;

    /**
     * Compared by reference in equals, so distinct instances that are equal by value do not match.
     */
    public final TrainingProgressType trainingProgressType;
    public final long selectedTopicId;

    public ActionTutorialFragmentToTrainingProgressFragment(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, TrainingProgressType trainingProgressType, long selectedTopicId) {
        this.placeStartedFrom = placeStartedFrom;
        this.trainingProgressType = trainingProgressType;
        this.selectedTopicId = selectedTopicId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The type check picks the Bundle method that can store this class; an enum is
        // Serializable, so it goes to putSerializable.
        if (Parcelable.class.isAssignableFrom(TrainingProgressType.class)) {
            result.putParcelable("trainingProgressType", (Parcelable) (Object) this.trainingProgressType);
        } else if (Serializable.class.isAssignableFrom(TrainingProgressType.class)) {
            result.putSerializable("trainingProgressType", (Serializable) this.trainingProgressType);
        }

        result.putLong("selectedTopicId", this.selectedTopicId);
        // Unlike trainingProgressType, a class here that is neither Parcelable nor Serializable is
        // reported through ErrorReporter.fail and no Bundle is returned.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            result.putParcelable("placeStartedFrom", (Parcelable) this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            result.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
        } else {
            ErrorReporter.fail(AppEvent.EveryDay.TrainingTaskPlace.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }

        return result;
    }

    @Override
    public int getActionId() {
        // Resource id of the navigation-graph action that NavController follows with these
        // arguments.
        return R.id.action_tutorialFragment_to_trainingProgressFragment;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object != null && this.getClass() == object.getClass()) {
            ActionTutorialFragmentToTrainingProgressFragment that = (ActionTutorialFragmentToTrainingProgressFragment) object;
            if (!this.placeStartedFrom.equals(that.placeStartedFrom)) {
                return false;
            }

            if (this.trainingProgressType != that.trainingProgressType) {
                return false;
            }

            return this.selectedTopicId == that.selectedTopicId;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = this.placeStartedFrom.hashCode();
        result = 31 * result + this.trainingProgressType.hashCode();
        // Long.hashCode folds the high 32 bits into the low ones, so a topic id of 5 contributes
        // 5.
        result = 31 * result + Long.hashCode(this.selectedTopicId);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionTutorialFragmentToTrainingProgressFragment(");
        sb.append("placeStartedFrom=").append(this.placeStartedFrom).append(", ");
        sb.append("trainingProgressType=").append(this.trainingProgressType).append(", ");
        sb.append("selectedTopicId=").append(this.selectedTopicId).append(')');
        return sb.toString();
    }

}
