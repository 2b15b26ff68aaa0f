/*
 * Describes a navigation action from the training screen to the repetition intermediate screen. It
 * carries three caller-supplied values: where the task was started from, the repetition type and
 * the progress word list. getArguments writes these into a Bundle together with fixed flags: an
 * additional task, not progress training, not topic training, and topic ID 0. equals, hashCode and
 * toString reflect the same three values plus those constants, so two directions built with the
 * same inputs compare equal.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.progress.word_list.WordListType;
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateType;
import com.engbright.R;

import java.io.Serializable;

public final class TrainingToRepetitionDirections implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
    public final RepetitionIntermediateType repetitionIntermediateType;
    public final WordListType progressWordList;

    public TrainingToRepetitionDirections(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, RepetitionIntermediateType repetitionIntermediateType, WordListType progressWordList) {
        this.placeStartedFrom = placeStartedFrom;
        this.repetitionIntermediateType = repetitionIntermediateType;
        this.progressWordList = progressWordList;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TrainingToRepetitionDirections)) {
            return false;
        }
        TrainingToRepetitionDirections trainingToRepetitionDirections = (TrainingToRepetitionDirections) object;
        // placeStartedFrom is compared with equals, but the other two fields are compared by
        // reference. Two directions built from equal but distinct instances of those types are
        // therefore unequal.
        if (!this.placeStartedFrom.equals(trainingToRepetitionDirections.placeStartedFrom)) {
            return false;
        }
        if (this.repetitionIntermediateType != trainingToRepetitionDirections.repetitionIntermediateType || this.progressWordList != trainingToRepetitionDirections.progressWordList) {
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.action_trainingFragment_to_repetitionIntermediateFragment;
    }

    /**
     * Each argument type is checked for Parcelable first and then Serializable. For the first two
     * arguments, a type that is neither is simply not written, while for placeStartedFrom that
     * case reaches the error report.
     */
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (Parcelable.class.isAssignableFrom(RepetitionIntermediateType.class)) {
            bundle.putParcelable("repetitionIntermediateType", (Parcelable) (Object) this.repetitionIntermediateType);
        } else if (Serializable.class.isAssignableFrom(RepetitionIntermediateType.class)) {
            bundle.putSerializable("repetitionIntermediateType", this.repetitionIntermediateType);
        }
        // These four constants are written on every call. The destination therefore always
        // receives an additional task that is neither progress nor topic training, with topic ID
        // 0.
        bundle.putBoolean("isAdditionalTask", true);
        bundle.putBoolean("isProgressTraining", false);
        bundle.putBoolean("isTopicTraining", false);
        bundle.putLong("topicId", 0L);
        if (Parcelable.class.isAssignableFrom(WordListType.class)) {
            bundle.putParcelable("progressWordList", (Parcelable) (Object) this.progressWordList);
        } else if (Serializable.class.isAssignableFrom(WordListType.class)) {
            bundle.putSerializable("progressWordList", this.progressWordList);
        }
        // Both returns come after placeStartedFrom is written, so every returned bundle contains
        // all seven keys when the argument types qualify.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", (Parcelable) (Object) this.placeStartedFrom);
            return bundle;
        }
        if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) (Object) this.placeStartedFrom);
            return bundle;
        }
        // Reached only when placeStartedFrom's type is neither Parcelable nor Serializable. The
        // message names that class.
        ErrorReporter.fail(AppEvent.EveryDay.TrainingTaskPlace.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        return null;
    }

    @Override
    public final int hashCode() {
        // Mixes the values in the order toString lists them, each stage multiplied by 31. The
        // constant flags and topic ID pass through HashUtil, so they shape the result even though
        // they never vary. progressWordList is added last without a further multiplier.
        int hashCode = this.placeStartedFrom.hashCode() * 31;
        int combined = HashUtil.hashLong(0L, HashUtil.hashBoolean(HashUtil.hashBoolean(HashUtil.hashBoolean((this.repetitionIntermediateType.hashCode() + hashCode) * 31, true, 31), false, 31), false, 31), 31);
        return this.progressWordList.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "ActionTrainingFragmentToRepetitionIntermediateFragment(placeStartedFrom=" + this.placeStartedFrom + ", repetitionIntermediateType=" + this.repetitionIntermediateType + ", isAdditionalTask=true, isProgressTraining=false, isTopicTraining=false, topicId=0, progressWordList=" + this.progressWordList + ")";
    }
}
