/*
 * Navigation action that carries where a training task started, the selected topic id and the
 * count of trained words to the destination named by getActionId. getArguments packs the three
 * values into a Bundle under fixed keys. equals, hashCode and toString all cover the same three
 * fields, so two actions with equal fields are interchangeable.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class WordsInSentencesTrainingDirections implements NavDirections
{
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
    
    public final long selectedTopicId;
    public final int  wordsTrainedCount;
    
    public WordsInSentencesTrainingDirections(final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom,
                                              final long selectedTopicId, final int wordsTrainedCount)
    {
        this.placeStartedFrom = placeStartedFrom;
        this.selectedTopicId = selectedTopicId;
        this.wordsTrainedCount = wordsTrainedCount;
    }
    
    @Override
    public final boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o instanceof WordsInSentencesTrainingDirections)
        {
            final WordsInSentencesTrainingDirections actionWordsInSentencesTrainingFragmentToWordsInSentencesIntermediateFragment = (WordsInSentencesTrainingDirections)o;
            // All three fields must match; placeStartedFrom is dereferenced on this instance, so
            // its place must not be null.
            if (this.placeStartedFrom.equals(actionWordsInSentencesTrainingFragmentToWordsInSentencesIntermediateFragment.placeStartedFrom) && this.selectedTopicId == actionWordsInSentencesTrainingFragmentToWordsInSentencesIntermediateFragment.selectedTopicId && this.wordsTrainedCount == actionWordsInSentencesTrainingFragmentToWordsInSentencesIntermediateFragment.wordsTrainedCount)
            {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int getActionId()
    {
        return R.id.action_wordsInSentencesTrainingFragment_to_wordsInSentencesIntermediateFragment;
    }
    
    @Override
    public final Bundle getArguments()
    {
        final Bundle bundle = new Bundle();
        bundle.putLong("selectedTopicId", this.selectedTopicId);
        // Parcelable is tested before Serializable; if the place type is neither, the error is
        // reported and null is returned, discarding the topic id already put in the bundle.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class))
        {
            bundle.putParcelable("placeStartedFrom", (Parcelable)this.placeStartedFrom);
        }
        else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class))
        {
            bundle.putSerializable("placeStartedFrom", (Serializable)this.placeStartedFrom);
        }
        else
        {
            ErrorReporter.report(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        // The count is added last, and only on the two successful branches.
        bundle.putInt("wordsTrainedCount", this.wordsTrainedCount);
        return bundle;
    }
    
    @Override
    public final int hashCode()
    {
        // HashUtil.hashLong combines the topic id with 31 times the place hash; adding
        // Integer.hashCode of the count, which is the count itself, gives the final value.
        final int combined = HashUtil.hashLong(this.selectedTopicId, this.placeStartedFrom.hashCode() * 31, 31);
        return Integer.hashCode(this.wordsTrainedCount) + combined;
    }
    
    @Override
    public final String toString()
    {
        return HashUtil.appendInt(new StringBuilder("ActionWordsInSentencesTrainingFragmentToWordsInSentencesIntermediateFragment(placeStartedFrom=").append(this.placeStartedFrom).append(", selectedTopicId=").append(this.selectedTopicId).append(", wordsTrainedCount="),this.wordsTrainedCount,')');
    }
}
