/*
 * Reacts to lifecycle events in one of three ways chosen by kind, casting target and argument
 * differently for each kind. Kind 1 forwards every event to FragmentNavigator; kind 0 gives a
 * repetition presenter its back-invoked dispatcher on create; any other kind removes a menu
 * provider on destroy.
 */
package app.core;

import android.window.OnBackInvokedDispatcher;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;

public final class LifecycleObserverAdapter implements LifecycleEventListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public LifecycleObserverAdapter(Object object, int kind, Object object2) {
        this.kind = kind;
        this.target = object;
        this.argument = object2;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 1:
                // Every event is forwarded here, with no filtering by type.
                FragmentNavigator.g((FragmentNavigator) target, (NavBackStackEntry) argument, source, event);
                break;
            case 0:
                RepetitionPresenter presenter = (RepetitionPresenter) target;
                LifecycleOwner2 fragment = (LifecycleOwner2) argument;
                presenter.getClass();
                if (event == LifecycleEvent.ON_CREATE) {
                    // The dispatcher is stored first so that applyBackCallbackState applies the
                    // presenter's current back-callback state to it; every other event is ignored.
                    OnBackInvokedDispatcher onBackInvokedDispatcher = BackInvokedDispatcherLookup.INSTANCE.dispatcherFor(fragment);
                    onBackInvokedDispatcher.getClass();
                    presenter.backInvokedDispatcher = onBackInvokedDispatcher;
                    presenter.applyBackCallbackState(presenter.backCallbackState);
                }
                break;
            default:
                MenuHostRegistry menuHost = (MenuHostRegistry) target;
                Marker14 provider = (Marker14) argument;
                menuHost.getClass();
                // Removing the provider on destroy keeps the menu host from holding it after the
                // owner is gone.
                if (event == LifecycleEvent.ON_DESTROY) {
                    menuHost.removeMenuProvider(provider);
                }
                break;
        }
    }
}
