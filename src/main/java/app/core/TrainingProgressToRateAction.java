/*
 * Describes the navigation step from the training progress screen to the rate screen, carrying one
 * training progress type as its only argument. getActionId names the action and getArguments packs
 * the type into a Bundle. equals and hashCode make two actions with the same type interchangeable.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.presentation.trainings.progress.TrainingProgressType;
import com.engbright.R;

import java.io.Serializable;

public final class TrainingProgressToRateAction implements NavDirections {
    public final TrainingProgressType trainingProgressType;

    public TrainingProgressToRateAction(TrainingProgressType trainingProgressType) {
        this.trainingProgressType = trainingProgressType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TrainingProgressToRateAction.class == obj.getClass()) {
            TrainingProgressToRateAction other = (TrainingProgressToRateAction) obj;
            return this.trainingProgressType == other.trainingProgressType;
        }
        return false;
    }

    @Override
    public final int getActionId() {
        return R.id.action_trainingProgressFragment_to_rateFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (Parcelable.class.isAssignableFrom(TrainingProgressType.class)) {
            bundle.putParcelable("trainingProgressType", (Parcelable) (Object) this.trainingProgressType);
        } else if (Serializable.class.isAssignableFrom(TrainingProgressType.class)) {
            bundle.putSerializable("trainingProgressType", this.trainingProgressType);
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null type, since the hash is the type's own hashCode.
        return this.trainingProgressType.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionTrainingProgressFragmentToRateFragment(trainingProgressType=" + this.trainingProgressType + ")";
    }
}
