/*
 * Carries the arguments for navigating from topic training to the repetition intermediate screen
 * and packs them into a Bundle under fixed string keys. Only four values are stored; three flags
 * are fixed as not an additional task, not progress training, and topic training. Those fixed
 * flags show up the same way in getArguments, hashCode and toString, so two instances can differ
 * only in the four stored fields.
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

public final class TopicTrainingToRepetitionDirections implements NavDirections {
    public final TopicsEvent placeStartedFrom;
    public final RepetitionIntermediateType repetitionIntermediateType;
    public final long topicId;
    public final WordListType progressWordList;

    public TopicTrainingToRepetitionDirections(TopicsEvent placeStartedFrom, RepetitionIntermediateType repetitionIntermediateType, long topicId, WordListType progressWordList) {
        this.placeStartedFrom = placeStartedFrom;
        this.repetitionIntermediateType = repetitionIntermediateType;
        this.topicId = topicId;
        this.progressWordList = progressWordList;
    }

    @Override
    public final int getActionId() {
        return R.id.action_topicTrainingFragment_to_repetitionIntermediateFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each object argument goes in as Parcelable when its class implements Parcelable,
        // otherwise as Serializable. If neither applies, the key is not written and the bundle is
        // still returned.
        if (Parcelable.class.isAssignableFrom(RepetitionIntermediateType.class)) {
            bundle.putParcelable("repetitionIntermediateType", (Parcelable) (Object) this.repetitionIntermediateType);
        } else if (Serializable.class.isAssignableFrom(RepetitionIntermediateType.class)) {
            bundle.putSerializable("repetitionIntermediateType", this.repetitionIntermediateType);
        }
        bundle.putBoolean("isAdditionalTask", false);
        bundle.putBoolean("isProgressTraining", false);
        bundle.putBoolean("isTopicTraining", true);
        bundle.putLong("topicId", this.topicId);
        if (Parcelable.class.isAssignableFrom(WordListType.class)) {
            bundle.putParcelable("progressWordList", (Parcelable) (Object) this.progressWordList);
        } else if (Serializable.class.isAssignableFrom(WordListType.class)) {
            bundle.putSerializable("progressWordList", this.progressWordList);
        }
        // The place argument is handled differently from the other two. When its checked class is
        // neither Parcelable nor Serializable, an error is reported and the method returns null
        // instead of a bundle.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) (Object) this.placeStartedFrom);
        } else {
            ErrorReporter.reportError(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TopicTrainingToRepetitionDirections)) {
            return false;
        }
        TopicTrainingToRepetitionDirections topicTrainingToRepetitionDirections = (TopicTrainingToRepetitionDirections)other;
        // Object fields are compared with ==, so two directions are equal only when they hold the
        // very same objects and the same topic id. The fixed flags need no check because they
        // cannot differ.
        return placeStartedFrom == topicTrainingToRepetitionDirections.placeStartedFrom && repetitionIntermediateType == topicTrainingToRepetitionDirections.repetitionIntermediateType && topicId == topicTrainingToRepetitionDirections.topicId && progressWordList == topicTrainingToRepetitionDirections.progressWordList;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 and mixes in the three constant
        // flags (false, false, true), matching the order of the bundle keys. The three object
        // fields must be non-null here, or the hashCode calls throw.
        int i = placeStartedFrom.hashCode() * 31;
        int i1 = HashUtil.hashBoolean(HashUtil.hashBoolean(HashUtil.hashBoolean((repetitionIntermediateType.hashCode() + i) * 31, false, 31), false, 31), true, 31);
        int h = HashUtil.hashLong(topicId, i1, 31);
        return progressWordList.hashCode() + h;
    }

    @Override
    public final String toString() {
        // The label names the navigation action, and the fixed flags are written in as literal
        // text rather than read from fields.
        StringBuilder sb = new StringBuilder("ActionTopicTrainingFragmentToRepetitionIntermediateFragment(placeStartedFrom=");
        sb.append(placeStartedFrom);
        sb.append(", repetitionIntermediateType=");
        sb.append(repetitionIntermediateType);
        sb.append(", isAdditionalTask=false, isProgressTraining=false, isTopicTraining=true, topicId=");
        sb.append(topicId);
        sb.append(", progressWordList=");
        sb.append(progressWordList);
        sb.append(")");
        return sb.toString();
    }
}
