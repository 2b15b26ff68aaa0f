/*
 * Describes one navigation action to the training progress screen: it holds where training was
 * started and the progress type. getArguments packs both into a Bundle together with a
 * selectedTopicId that is always -1, and equals, hashCode and toString cover the two fields and
 * that constant.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.progress.TrainingProgressType;
import com.engbright.R;

import java.io.Serializable;

public final class ActionFastBrainFragmentToTrainingProgressFragment implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;

    public final TrainingProgressType trainingProgressType;

    public ActionFastBrainFragmentToTrainingProgressFragment(final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, final TrainingProgressType trainingProgressType) {
        super();
        this.placeStartedFrom = placeStartedFrom;
        this.trainingProgressType = trainingProgressType;
    }

    @Override
    public boolean equals(final Object o) {
        // placeStartedFrom is compared with equals but trainingProgressType by reference; a null
        // placeStartedFrom on this side throws NullPointerException.
        return this == o || (o instanceof ActionFastBrainFragmentToTrainingProgressFragment && this.placeStartedFrom.equals(((ActionFastBrainFragmentToTrainingProgressFragment)o).placeStartedFrom) && this.trainingProgressType == ((ActionFastBrainFragmentToTrainingProgressFragment)o).trainingProgressType);
    }

    @Override
    public int getActionId() {
        return R.id.action_fastBrainFragment_to_trainingProgressFragment;
    }

    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // If TrainingProgressType is neither Parcelable nor Serializable, this key is left out of
        // the Bundle with no report, unlike placeStartedFrom below.
        if (Parcelable.class.isAssignableFrom((Class)TrainingProgressType.class)) {
            bundle.putParcelable("trainingProgressType", (Parcelable)(Object)this.trainingProgressType);
        }
        else if (Serializable.class.isAssignableFrom((Class)TrainingProgressType.class)) {
            bundle.putSerializable("trainingProgressType", (Serializable)this.trainingProgressType);
        }
        bundle.putLong("selectedTopicId", -1L);
        if (Parcelable.class.isAssignableFrom((Class)AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", (Parcelable)this.placeStartedFrom);
            return bundle;
        }
        if (Serializable.class.isAssignableFrom((Class)AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable)this.placeStartedFrom);
            return bundle;
        }
        // Reached only when TrainingTaskPlace is neither Parcelable nor Serializable; the caller
        // then gets null instead of a Bundle.
        ErrorReporter.raise(AppEvent.EveryDay.TrainingTaskPlace.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        return null;
    }

    @Override
    public int hashCode() {
        // Long.hashCode(-1L) is 0, so the result equals (placeHash * 31 + typeHash) * 31; with
        // hashes 1 and 2 that is 33 * 31 = 1023.
        return (this.placeStartedFrom.hashCode() * 31 + this.trainingProgressType.hashCode()) * 31 + Long.hashCode(-1L);
    }

    @Override
    public String toString() {
        return "ActionFastBrainFragmentToTrainingProgressFragment(placeStartedFrom=" + this.placeStartedFrom + ", trainingProgressType=" + this.trainingProgressType + ", selectedTopicId=" + -1 + ")";
    }
}
