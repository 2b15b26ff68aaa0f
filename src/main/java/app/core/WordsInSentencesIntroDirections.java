package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Navigation action to words-in-sentences training that packs its fields into a Bundle.
 */
public final class WordsInSentencesIntroDirections implements NavDirections {
    public final long[] wordIds;

    public final long selectedTopicId;

    public final int wordsTrainedCount;

    public WordsInSentencesIntroDirections(long[] jArr, AppEvent.EveryDay.TrainingTaskPlace appEvent$EveryDay$TrainingTaskPlace, long j, int i) {
        this.wordIds = jArr;
        this.placeStartedFrom = appEvent$EveryDay$TrainingTaskPlace;
        this.selectedTopicId = j;
        this.wordsTrainedCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WordsInSentencesIntroDirections) {
                WordsInSentencesIntroDirections wordsInSentencesIntroDirections = (WordsInSentencesIntroDirections) obj;
                // Arrays compare by reference here, so two instances with equal id contents are
                // not equal, while hashCode uses the contents.
                if (this.wordIds.equals(wordsInSentencesIntroDirections.wordIds) && this.placeStartedFrom.equals(wordsInSentencesIntroDirections.placeStartedFrom) && this.selectedTopicId == wordsInSentencesIntroDirections.selectedTopicId && this.wordsTrainedCount == wordsInSentencesIntroDirections.wordsTrainedCount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.action_wordsInSentencesIntroFragment_to_wordsInSentencesTrainingFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLongArray("wordIds", this.wordIds);
        bundle.putLong("selectedTopicId", this.selectedTopicId);
        // The place is stored as Parcelable or else Serializable; a type with neither reports an
        // error and returns no arguments.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", (Parcelable) this.placeStartedFrom);
        } else {
            if (!Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
                ErrorReporter.fail(((Object) AppEvent.EveryDay.TrainingTaskPlace.class.getName()) + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            }
            bundle.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
        }
        bundle.putInt("wordsTrainedCount", this.wordsTrainedCount);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Combines hashes of the ids, place, topic id and count with multiplier 31, in field
        // order.
        return Integer.hashCode(this.wordsTrainedCount) + HashUtil.hashLong(this.selectedTopicId, (this.placeStartedFrom.hashCode() + (Arrays.hashCode(this.wordIds) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sbK = new StringBuilder("ActionWordsInSentencesIntroFragmentToWordsInSentencesTrainingFragment(wordIds=");
        sbK.append(Arrays.toString(this.wordIds));
        sbK.append(", placeStartedFrom=");
        sbK.append(this.placeStartedFrom);
        sbK.append(", selectedTopicId=");
        sbK.append(this.selectedTopicId);
        sbK.append(", wordsTrainedCount=");
        return HashUtil.appendInt(sbK, this.wordsTrainedCount, ')');
    }

    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
}
