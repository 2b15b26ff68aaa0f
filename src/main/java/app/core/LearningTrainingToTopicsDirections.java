/*
 * Navigation action from the learning-training screen to the learned-topics screen. It carries
 * topic IDs, the place training started from, a problem-word count and a selected topic ID. The
 * constructor stores the four values as they are. getArguments packs them into a Bundle under
 * string keys, and getActionId names the navigation action. equals, hashCode and toString each
 * cover all four fields.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;
import java.util.Arrays;

public final class LearningTrainingToTopicsDirections implements NavDirections {

    /**
     * The array reference passed to the constructor is kept as it is, so later changes to that
     * array show up here.
     */
    public final long[] topicIds;
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
    public final int problemWordsCount;
    public final long selectedTopicId;

    public LearningTrainingToTopicsDirections(long[] topicIds, AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, int problemWordsCount, long selectedTopicId) {
        this.topicIds = topicIds;
        this.placeStartedFrom = placeStartedFrom;
        this.problemWordsCount = problemWordsCount;
        this.selectedTopicId = selectedTopicId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj || ((obj instanceof LearningTrainingToTopicsDirections) && this.topicIds.equals(((LearningTrainingToTopicsDirections) obj).topicIds) && this.placeStartedFrom.equals(((LearningTrainingToTopicsDirections) obj).placeStartedFrom) && this.problemWordsCount == ((LearningTrainingToTopicsDirections) obj).problemWordsCount && this.selectedTopicId == ((LearningTrainingToTopicsDirections) obj).selectedTopicId)) {
            return true;
        }
        return false;
    }

    @Override
    public final int getActionId() {
        return R.id.action_learningTrainingFragment_to_topicsLearnedFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Keys are plain strings, so whatever reads these arguments must use exactly these names.
        bundle.putLongArray("topicIds", this.topicIds);
        bundle.putInt("problemWordsCount", this.problemWordsCount);
        // Parcelable is checked before Serializable, and whichever TrainingTaskPlace implements
        // picks the put method. If it implements neither, the error is reported and null is
        // returned in place of the partly filled Bundle.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
        } else {
            ErrorReporter.reportUnsupported(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        // Only reached once placeStartedFrom has been stored, so a returned Bundle always holds
        // all four keys.
        bundle.putLong("selectedTopicId", this.selectedTopicId);
        return bundle;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.selectedTopicId) + HashUtil.hashInt(this.problemWordsCount, (this.placeStartedFrom.hashCode() + (Arrays.hashCode(this.topicIds) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        // The text begins with the action's name, not the class name, followed by each field in
        // constructor order.
        StringBuilder sb = new StringBuilder("ActionLearningTrainingFragmentToTopicsLearnedFragment(topicIds=");
        sb.append(Arrays.toString(this.topicIds));
        sb.append(", placeStartedFrom=");
        sb.append(this.placeStartedFrom);
        sb.append(", problemWordsCount=");
        sb.append(this.problemWordsCount);
        sb.append(", selectedTopicId=");
        return HashUtil.appendLong(sb, this.selectedTopicId, ')');
    }
}
