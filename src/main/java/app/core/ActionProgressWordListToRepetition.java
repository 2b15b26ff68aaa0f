/*
 * Describes one navigation step from the progress word list screen to the repetition intermediate
 * screen. getActionId names the action, and getArguments packs three caller-chosen values plus
 * four fixed flags into a Bundle under string keys that the receiving screen reads back by the
 * same names. equals, hashCode and toString cover those same values, and all three assume the
 * fields are non-null.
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

public final class ActionProgressWordListToRepetition implements NavDirections {
    public final RepetitionIntermediateType repetitionIntermediateType;
    public final WordListType progressWordList;
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;

    public ActionProgressWordListToRepetition(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, RepetitionIntermediateType repetitionIntermediateType, WordListType progressWordList) {
        this.placeStartedFrom = placeStartedFrom;
        this.repetitionIntermediateType = repetitionIntermediateType;
        this.progressWordList = progressWordList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionProgressWordListToRepetition)) {
            return false;
        }
        ActionProgressWordListToRepetition actionProgressWordListToRepetition = (ActionProgressWordListToRepetition) obj;
        // placeStartedFrom is compared with equals, but the other two fields use ==, which matches
        // only when both hold the very same instance.
        return this.placeStartedFrom.equals(actionProgressWordListToRepetition.placeStartedFrom) && this.repetitionIntermediateType == actionProgressWordListToRepetition.repetitionIntermediateType && this.progressWordList == actionProgressWordListToRepetition.progressWordList;
    }

    @Override
    public int getActionId() {
        return R.id.action_progressWordListFragment_to_repetitionIntermediateFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The checks test the declared classes, so every call takes the same branch; if the type
        // is neither Parcelable nor Serializable, this key is left out of the Bundle with no
        // report. The cast through Object lets the Parcelable cast compile.
        if (Parcelable.class.isAssignableFrom(RepetitionIntermediateType.class)) {
            bundle.putParcelable("repetitionIntermediateType", (Parcelable) (Object) this.repetitionIntermediateType);
        } else if (Serializable.class.isAssignableFrom(RepetitionIntermediateType.class)) {
            bundle.putSerializable("repetitionIntermediateType", this.repetitionIntermediateType);
        }
        // These four entries are fixed for this action: a progress training that is neither an
        // additional task nor a topic training, with topicId 0.
        bundle.putBoolean("isAdditionalTask", false);
        bundle.putBoolean("isProgressTraining", true);
        bundle.putBoolean("isTopicTraining", false);
        bundle.putLong("topicId", 0L);
        if (Parcelable.class.isAssignableFrom(WordListType.class)) {
            bundle.putParcelable("progressWordList", (Parcelable) (Object) this.progressWordList);
        } else if (Serializable.class.isAssignableFrom(WordListType.class)) {
            bundle.putSerializable("progressWordList", this.progressWordList);
        }
        // Unlike the two keys above, a type that is neither Parcelable nor Serializable is
        // reported here, and getArguments returns null instead of a partial Bundle.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable)this.placeStartedFrom);
        } else {
            ErrorReporter.report(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // Folds the values in argument order, multiplying by 31 between steps: placeStartedFrom,
        // then repetitionIntermediateType, then the false, true and false flags and the 0 topicId
        // through HashUtil, and finally progressWordList, which is added without a further
        // multiply.
        int hash = this.placeStartedFrom.hashCode() * 31;
        int combined = HashUtil.hashLong(0L, HashUtil.hashBoolean(HashUtil.hashBoolean(HashUtil.hashBoolean((this.repetitionIntermediateType.hashCode() + hash) * 31, false, 31), true, 31), false, 31), 31);
        return this.progressWordList.hashCode() + combined;
    }

    @Override
    public String toString() {
        return "ActionProgressWordListFragmentToRepetitionIntermediateFragment(placeStartedFrom=" + this.placeStartedFrom + ", repetitionIntermediateType=" + this.repetitionIntermediateType + ", isAdditionalTask=false, isProgressTraining=true, isTopicTraining=false, topicId=0, progressWordList=" + this.progressWordList + ')';
    }
}
