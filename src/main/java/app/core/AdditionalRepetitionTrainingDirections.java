/*
 * Describes one navigation action: getActionId names the action and getArguments packs the seven
 * fields into a Bundle for it. Every field is final and set only in the constructor, so an
 * instance can be built, compared and reused as a value. equals and hashCode cover all seven
 * fields. toString prints the fields under the same names the bundle uses, with place shown as
 * placeStartedFrom.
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

public final class AdditionalRepetitionTrainingDirections implements NavDirections {
   /**
    * Written to the bundle under the key placeStartedFrom, so the receiving side must read that
    * name, not place.
    */
   public final AppEvent.EveryDay.TrainingTaskPlace place;
   public final RepetitionIntermediateType repetitionIntermediateType;
   public final boolean isAdditionalTask;
   public final boolean isProgressTraining;
   public final boolean isTopicTraining;
   public final long topicId;
   public final WordListType progressWordList;

   public AdditionalRepetitionTrainingDirections(
      AppEvent.EveryDay.TrainingTaskPlace place,
      RepetitionIntermediateType repetitionIntermediateType,
      boolean isAdditionalTask,
      boolean isProgressTraining,
      boolean isTopicTraining,
      long topicId,
      WordListType progressWordList
   ) {
      this.place = place;
      this.repetitionIntermediateType = repetitionIntermediateType;
      this.isAdditionalTask = isAdditionalTask;
      this.isProgressTraining = isProgressTraining;
      this.isTopicTraining = isTopicTraining;
      this.topicId = topicId;
      this.progressWordList = progressWordList;
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // The checks look at the declared class, so every instance takes the same branch; when
      // RepetitionIntermediateType is neither Parcelable nor Serializable, this key is simply left
      // out of the bundle.
      if (Parcelable.class.isAssignableFrom(RepetitionIntermediateType.class)) {
         bundle.putParcelable("repetitionIntermediateType", (Parcelable)(Object)this.repetitionIntermediateType);
      } else if (Serializable.class.isAssignableFrom(RepetitionIntermediateType.class)) {
         bundle.putSerializable("repetitionIntermediateType", (Serializable)this.repetitionIntermediateType);
      }

      bundle.putBoolean("isAdditionalTask", this.isAdditionalTask);
      bundle.putBoolean("isProgressTraining", this.isProgressTraining);
      bundle.putBoolean("isTopicTraining", this.isTopicTraining);
      // topicId is written even when isTopicTraining is false.
      bundle.putLong("topicId", this.topicId);
      // Same choice as above: without either interface the key is absent and no error is raised.
      if (Parcelable.class.isAssignableFrom(WordListType.class)) {
         bundle.putParcelable("progressWordList", (Parcelable)(Object)this.progressWordList);
      } else if (Serializable.class.isAssignableFrom(WordListType.class)) {
         bundle.putSerializable("progressWordList", (Serializable)this.progressWordList);
      }

      // Unlike the two fields above, place has a final else branch, so it is the only argument
      // whose type can stop the bundle from being returned.
      if (Parcelable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
         bundle.putParcelable("placeStartedFrom", (Parcelable)this.place);
      } else if (Serializable.class.isAssignableFrom(AppEvent.EveryDay.TrainingTaskPlace.class)) {
         bundle.putSerializable("placeStartedFrom", (Serializable)this.place);
      } else {
         // Reports the message through ErrorReporter and then returns null in place of the bundle,
         // so callers of getArguments can receive null.
         ErrorReporter.fail(AppEvent.EveryDay.TrainingTaskPlace.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
         return null;
      }

      return bundle;
   }

   @Override
   public int getActionId() {
      return R.id.action_additionalRepetitionTrainingFragment_to_repetitionIntermediateFragment;
   }

   @Override
   public String toString() {
      return "ActionAdditionalRepetitionTrainingFragmentToRepetitionIntermediateFragment(placeStartedFrom="
         + this.place
         + ", repetitionIntermediateType="
         + this.repetitionIntermediateType
         + ", isAdditionalTask="
         + this.isAdditionalTask
         + ", isProgressTraining="
         + this.isProgressTraining
         + ", isTopicTraining="
         + this.isTopicTraining
         + ", topicId="
         + this.topicId
         + ", progressWordList="
         + this.progressWordList
         + ")";
   }

   @Override
   public int hashCode() {
      // Chains the fields in declaration order (place, type, three flags, topicId, then word
      // list), scaling by 31 between steps; calling hashCode throws NullPointerException if place,
      // repetitionIntermediateType or progressWordList is null.
      int placeHash = this.place.hashCode() * 31;
      int flagsHash = HashUtil.hashBoolean(HashUtil.hashBoolean(HashUtil.hashBoolean((this.repetitionIntermediateType.hashCode() + placeHash) * 31, this.isAdditionalTask, 31), this.isProgressTraining, 31), this.isTopicTraining, 31);
      int topicHash = HashUtil.hashLong(this.topicId, flagsHash, 31);
      return this.progressWordList.hashCode() + topicHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdditionalRepetitionTrainingDirections)) {
         return false;
      } else {
         AdditionalRepetitionTrainingDirections directions = (AdditionalRepetitionTrainingDirections)other;
         // place is compared with equals, while repetitionIntermediateType and progressWordList
         // are compared by reference with != and ==.
         if (!this.place.equals(directions.place)) {
            return false;
         } else if (this.repetitionIntermediateType != directions.repetitionIntermediateType) {
            return false;
         } else if (this.isAdditionalTask != directions.isAdditionalTask) {
            return false;
         } else if (this.isProgressTraining != directions.isProgressTraining) {
            return false;
         } else if (this.isTopicTraining != directions.isTopicTraining) {
            return false;
         } else if (this.topicId != directions.topicId) {
            return false;
         } else {
            return this.progressWordList == directions.progressWordList;
         }
      }
   }
}
