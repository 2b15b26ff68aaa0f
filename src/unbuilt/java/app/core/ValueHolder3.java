package app.core;

public final class ValueHolder3 {
    public final AppServiceHub value;

    /**
     * Keeps the hub reference as given; null is not rejected.
     */
    public ValueHolder3(AppServiceHub value) {
        this.value = value;
    }
}
