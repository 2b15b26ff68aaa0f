/*
 * Navigation arguments for moving from the translation practice result screen to its intro screen,
 * carrying where the training started and the chosen topic id. getArguments packs both into a
 * Bundle under fixed keys, and equals, hashCode and toString all use the same two fields, so two
 * instances with the same values are interchangeable.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class TranslationPracticeResultDirections implements NavDirections {
    public final AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom;
    public final long selectedTopicId;

    public TranslationPracticeResultDirections(AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom, long selectedTopicId) {
        this.placeStartedFrom = placeStartedFrom;
        this.selectedTopicId = selectedTopicId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranslationPracticeResultDirections)) {
            return false;
        }
        TranslationPracticeResultDirections other = (TranslationPracticeResultDirections) obj;
        return this.placeStartedFrom.equals(other.placeStartedFrom) && this.selectedTopicId == other.selectedTopicId;
    }

    @Override
    public final int getActionId() {
        return R.id.action_translationPracticeResultFragment_to_translationPracticeIntroFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("selectedTopicId", this.selectedTopicId);
        // The place is stored as a Parcelable when its class implements Parcelable, otherwise as a
        // Serializable, which covers any enum. A class that is neither is reported and null is
        // returned instead of a Bundle.
        if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            bundle.putParcelable("placeStartedFrom", this.placeStartedFrom);
            return bundle;
        } else if (!Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
            ErrorReporter.reportError(AppEvent.EveryDay.TrainingTaskPlace.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        } else {
            bundle.putSerializable("placeStartedFrom", (Serializable) this.placeStartedFrom);
            return bundle;
        }
    }

    public final int hashCode() {
        // Computes 31 times the place's hash plus the id's hash, which matches equals; a null
        // place throws here and in equals.
        return Long.hashCode(this.selectedTopicId) + (this.placeStartedFrom.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionTranslationPracticeResultFragmentToTranslationPracticeIntroFragment(placeStartedFrom=");
        sb.append(this.placeStartedFrom);
        sb.append(", selectedTopicId=");
        return HashUtil.appendLong(sb, this.selectedTopicId, ')');
    }
}
