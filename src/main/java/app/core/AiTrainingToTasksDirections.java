/*
 * Carries one conversation id as a navigation action. getActionId names the move from the AI
 * dialog training screen to the tasks dialog, and getArguments packs the id into a Bundle for the
 * destination.
 */
package app.core;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.engbright.R;

public final class AiTrainingToTasksDirections implements NavDirections {
    public final long conversationId;

    public AiTrainingToTasksDirections(long conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Two instances are equal when they hold the same conversationId, which agrees with hashCode,
     * since that hashes only the id.
     */
    public boolean equals(Object other) {
        boolean areEqual = false;

        if (this != other) {
            if (other instanceof AiTrainingToTasksDirections) {
                areEqual = (conversationId == ((AiTrainingToTasksDirections) other).conversationId);
                return areEqual;
            }
        } else {
            areEqual = true;
            return areEqual;
        }

        return areEqual;
    }

    @Override
    public int getActionId() {
        final int id = R.id.action_aiDialogTrainingFragment_to_aiDialogTasksDialog;

        return id;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        long id = conversationId;
        // The destination can only find the id under this exact key string, so both sides must
        // spell it the same way.
        bundle.putLong("conversationId", id);
        return bundle;
    }

    public int hashCode() {
        return Long.hashCode(conversationId);
    }

    public String toString() {
        String value = Long.valueOf(conversationId).toString();
        String formatted = String.format(
                "ActionAiDialogTrainingFragmentToAiDialogTasksDialog(conversationId=%s)",
                value
        );

        return formatted;
    }
}
