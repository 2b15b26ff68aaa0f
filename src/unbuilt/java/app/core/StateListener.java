package app.core;

/** Listener for item and state changes. */
public interface StateListener {

    void onCleared();

    void onItemAdded(TrackedItem item);

    void onItemRemoved(TrackedItem item);

    void onFinished();
}
