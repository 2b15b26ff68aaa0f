/*
 * Navigation action from the training screen to the topic training screen that carries one topic
 * ID. getArguments packs the ID into a Bundle under "selectedTopicId", and equals, hashCode and
 * toString depend only on that ID.
 */
package app.core;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.engbright.R;

public final class TrainingToTopicDirections implements NavDirections {
    public final long selectedTopicId;

    public TrainingToTopicDirections(long selectedTopicId) {
        this.selectedTopicId = selectedTopicId;
    }

    @Override
    public int getActionId() {
        return R.id.action_trainingFragment_to_topicTrainingFragment;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so a caller that changes it leaves this object and
        // later calls untouched.
        Bundle result = new Bundle();
        result.putLong("selectedTopicId", this.selectedTopicId);
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        TrainingToTopicDirections that = (TrainingToTopicDirections) object;
        return selectedTopicId == that.selectedTopicId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(selectedTopicId);
    }

    @Override
    public String toString() {
        // For ID 7 this gives "ActionTrainingFragmentToTopicTrainingFragment(selectedTopicId=7)".
        return "ActionTrainingFragmentToTopicTrainingFragment(selectedTopicId="
                + selectedTopicId + ')';
    }
}
