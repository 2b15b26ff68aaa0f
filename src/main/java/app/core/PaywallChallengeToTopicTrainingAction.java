/*
 * Navigation action for the action resource that links the paywall challenge fragment to topic
 * training, carrying the chosen topic id. The navigation library reads getActionId for the route
 * and getArguments for a new Bundle holding the id. equals and hashCode depend only on that id, so
 * two actions for the same topic compare equal.
 */
package app.core;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.engbright.R;

public final class PaywallChallengeToTopicTrainingAction implements NavDirections {
    public final long selectedTopicId;

    public PaywallChallengeToTopicTrainingAction(long selectedTopicId) {
        this.selectedTopicId = selectedTopicId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaywallChallengeToTopicTrainingAction)) {
            return false;
        }

        PaywallChallengeToTopicTrainingAction action = (PaywallChallengeToTopicTrainingAction) other;
        // Only the id is compared; there is no other state.
        return this.selectedTopicId == action.selectedTopicId;
    }

    @Override
    public final int getActionId() {
        return R.id.action_paywallChallengeFragment_to_topicTrainingFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so callers can change it without affecting this
        // action.
        Bundle bundle = new Bundle();
        // The key string is the argument name the destination receives; renaming it here alone
        // breaks the handoff.
        bundle.putLong("selectedTopicId", this.selectedTopicId);
        return bundle;
    }

    @Override
    public final int hashCode() {
        long value = this.selectedTopicId;

        // Long.hashCode XORs the high and low 32 bits, which keeps it consistent with equals on
        // the same long.
        int hash = Long.hashCode(value);
        return hash;
    }

    @Override
    public final String toString() {
        long value = this.selectedTopicId;

        StringBuilder sb = new StringBuilder("ActionPaywallChallengeFragmentToTopicTrainingFragment(selectedTopicId=");
        return HashUtil.appendLong(sb, value, ')');
    }
}
