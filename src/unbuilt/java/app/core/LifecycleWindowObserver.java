/*
 * Lifecycle observer for a HostActivity, where kind picks the behaviour. Kind 0 cancels pending
 * input events on the window's decor view when the owner stops. Any other kind forwards every
 * event to HostActivity.handleLifecycleEvent.
 */
package app.core;

import android.view.View;
import android.view.Window;

public final class LifecycleWindowObserver implements LifecycleStateObserver {

    public final HostActivity owner;
    public final int kind;

    public LifecycleWindowObserver(final HostActivity owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(final LifecycleSource source, final LifecycleEvent event) {
        switch (this.kind) {
            default: {
                HostActivity.handleLifecycleEvent(this.owner, source, event);
                break;
            }
            case 0: {
                if (event == LifecycleEvent.ON_STOP) {
                    Window window = (owner).getWindow();
                    if (window != null) {
                        // peekDecorView does not create a decor view. Together with the window
                        // check, a stop that comes before the window is set up does nothing.
                        final View decor = window.peekDecorView();
                        if (decor != null) {
                            decor.cancelPendingInputEvents();
                        }
                    }
                }
            }
        }
    }
}
