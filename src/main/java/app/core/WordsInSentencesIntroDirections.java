/*
 * Describes one navigation step from the words-in-sentences intro screen to its training screen,
 * carrying the chosen word ids, the place training started from, the selected topic id and a
 * trained-word count. getArguments packs these into a Bundle under keys that match the field
 * names, and equals, hashCode and toString cover the same four values.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;
import java.util.Arrays;

public final class WordsInSentencesIntroDirections implements NavDirections {
    public final long[] wordIds;

    public final long selectedTopicId;

    public final int wordsTrainedCount;

    public WordsInSentencesIntroDirections(long[] wordIds, AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, long selectedTopicId, int wordsTrainedCount) {
        this.wordIds = wordIds;
        this.placeStartedFrom = placeStartedFrom;
        this.selectedTopicId = selectedTopicId;
        this.wordsTrainedCount = wordsTrainedCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WordsInSentencesIntroDirections) {
                WordsInSentencesIntroDirections other = (WordsInSentencesIntroDirections) obj;
                if (this.wordIds.equals(other.wordIds) && this.placeStartedFrom.equals(other.placeStartedFrom) && this.selectedTopicId == other.selectedTopicId && this.wordsTrainedCount == other.wordsTrainedCount) {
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
        // Picks how to store placeStartedFrom by its type, trying Parcelable first and then
        // Serializable. An enum qualifies through Serializable, since every Java enum implements
        // it.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", this.placeStartedFrom);
        } else {
            if (!Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
                // Neither interface applies, so the failure is reported and no Bundle is returned.
                ErrorReporter.fail(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            }
            bundle.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
        }
        bundle.putInt("wordsTrainedCount", this.wordsTrainedCount);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with multiplier 31: the wordIds contents via Arrays.hashCode,
        // then placeStartedFrom, then selectedTopicId through HashUtil.hashLong, and finally
        // wordsTrainedCount is added.
        return Integer.hashCode(this.wordsTrainedCount) + HashUtil.hashLong(this.selectedTopicId, (this.placeStartedFrom.hashCode() + (Arrays.hashCode(this.wordIds) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionWordsInSentencesIntroFragmentToWordsInSentencesTrainingFragment(wordIds=");
        sb.append(Arrays.toString(this.wordIds));
        sb.append(", placeStartedFrom=");
        sb.append(this.placeStartedFrom);
        sb.append(", selectedTopicId=");
        sb.append(this.selectedTopicId);
        sb.append(", wordsTrainedCount=");
        return HashUtil.appendInt(sb, this.wordsTrainedCount, ')');
    }

    /**
     * Declared after the methods but assigned in the constructor like the other fields. Its
     * navigation argument key is placeStartedFrom.
     */
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
}
