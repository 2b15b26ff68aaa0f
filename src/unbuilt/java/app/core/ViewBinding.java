/*
 * Adds the listener as an observer of the lifecycle at construction and keeps both references.
 */
package app.core;

public final class ViewBinding {

    public final Lifecycle2 view;
    public LifecycleListener listener;

    public ViewBinding(Lifecycle2 view, LifecycleListener listener) {
        this.view = view;
        this.listener = listener;
        view.addObserver(listener);
    }
}
