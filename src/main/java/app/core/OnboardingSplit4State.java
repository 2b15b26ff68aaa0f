/*
 * Immutable view state for an onboarding step holding two flags, with a copy helper that rebuilds
 * it and value-based equals, hashCode and toString.
 */
package app.core;

public final class OnboardingSplit4State {
    public final boolean showNextScreen;

    public final boolean requestAlarmPermission;

    public OnboardingSplit4State(boolean showNextScreen, boolean requestAlarmPermission) {
        this.showNextScreen = showNextScreen;
        this.requestAlarmPermission = requestAlarmPermission;
    }

    /**
     * Mask bit 1 keeps the old showNextScreen, otherwise it becomes true; bit 2 keeps the old
     * requestAlarmPermission, otherwise the argument is used. For example mask 1 with argument
     * true yields (old showNextScreen, true), and mask 0 yields (true, argument).
     */
    public static OnboardingSplit4State copy(OnboardingSplit4State viewState, boolean requestAlarmPermission_, int mask) {
        boolean showNextScreen = (mask & 1) != 0 ? viewState.showNextScreen : true;
        boolean requestAlarmPermission = (mask & 2) != 0 ? viewState.requestAlarmPermission : requestAlarmPermission_;
        return new OnboardingSplit4State(showNextScreen, requestAlarmPermission);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || ((other instanceof OnboardingSplit4State && this.showNextScreen == ((OnboardingSplit4State)other).showNextScreen && this.requestAlarmPermission == ((OnboardingSplit4State)other).requestAlarmPermission));
    }

    @Override
    public int hashCode() {
        // With showNextScreen true and requestAlarmPermission false this gives 1237 + 1231 * 31 =
        // 39398.
        return Boolean.hashCode(this.requestAlarmPermission) + Boolean.hashCode(this.showNextScreen) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OnboardingSplit4State(showNextScreen=");
        sb.append(this.showNextScreen);
        sb.append(", requestAlarmPermission=");
        sb.append(this.requestAlarmPermission);
        sb.append(')');
        return sb.toString();
    }
}
