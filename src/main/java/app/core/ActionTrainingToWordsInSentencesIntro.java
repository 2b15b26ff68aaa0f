/*
 * Navigation directions for one fixed action that carry the place the training was started from,
 * plus two constant arguments. A caller builds it with a non-null place and passes it to the
 * Navigation controller, which reads getActionId and getArguments. equals, hashCode and toString
 * depend only on that place, because the other two arguments never vary.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class ActionTrainingToWordsInSentencesIntro implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;

    public ActionTrainingToWordsInSentencesIntro(@NonNull AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom) {
        super();
        this.placeStartedFrom = placeStartedFrom;
    }

    @Override
    public int getActionId() {
        return R.id.action_trainingFragment_to_wordsInSentencesIntroFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();

        // The topic id argument is always -1 for this action; hashCode and toString reflect the
        // same constant.
        bundle.putLong("selectedTopicId", -1L);
        // The check is made on the declared place type, not on the instance, so every call takes
        // the same branch. Parcelable is tried before Serializable.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", (Parcelable) this.placeStartedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
        } else {
            ErrorReporter.fail(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        // The trained-words count argument is always 0 for this action.
        bundle.putInt("wordsTrainedCount", 0);
        return bundle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof ActionTrainingToWordsInSentencesIntro) {
            ActionTrainingToWordsInSentencesIntro other = (ActionTrainingToWordsInSentencesIntro)o;
            // Only the place is compared, since the other arguments are constants. The place must
            // be non-null or this call throws.
            return this.placeStartedFrom.equals(other.placeStartedFrom);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        var place = this.placeStartedFrom;
        return Integer.hashCode(0) + HashUtil.hashLong(-1L, place.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionTrainingFragmentToWordsInSentencesIntroFragment(");
        sb.append("placeStartedFrom=");
        sb.append(this.placeStartedFrom);
        sb.append(", selectedTopicId=-1");
        sb.append(", wordsTrainedCount=0");
        sb.append(")");
        return sb.toString();
    }
}
