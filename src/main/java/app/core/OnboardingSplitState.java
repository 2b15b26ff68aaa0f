/*
 * Immutable value that wraps a list of onboarding answers, with equality, hash and text derived
 * from that list.
 */
package app.core;

import java.util.List;

public final class OnboardingSplitState {
    public final List answers;

    public OnboardingSplitState(List answers) {
        super();
        this.answers = answers;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise the other object must be an
        // OnboardingSplitState with equal answers. A null answers list makes this and hashCode
        // throw.
        if(this != other) {
            return other instanceof OnboardingSplitState && this.answers.equals(((OnboardingSplitState)other).answers) ? true : false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.answers.hashCode();
    }

    @Override
    public final String toString() {
        return "OnboardingSplitState(answers=" + this.answers + ")";
    }
}
