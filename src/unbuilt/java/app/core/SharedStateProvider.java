/*
 * Singleton provider that wraps one SharedState, created at construction, in a ValueHolder; get
 * returns the holder's value as SharedState.
 */
package app.core;

public final class SharedStateProvider implements Provider {
    public static final SharedStateProvider INSTANCE = new SharedStateProvider();
    public final ValueHolder holder;

    public SharedStateProvider() {
        SharedState sharedState = new SharedState();
        this.holder = new ValueHolder(sharedState);
    }

    @Override
    public final Object get() {
        return (SharedState) this.holder.value;
    }
}
