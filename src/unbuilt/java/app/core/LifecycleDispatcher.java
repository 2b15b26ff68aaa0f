/*
 * Task that forwards one activity lifecycle event to the host's ActivityCallbacks. The stage fixed
 * at construction picks the event: 0 started, 1 paused, 2 resumed, 3 stopped, anything else
 * destroyed. At dispatch the activity is wrapped in a fresh ActivityWrapper and sent with the
 * timestamp inherited from DispatchTask.
 */
package app.core;

import android.app.Activity;

public final class LifecycleDispatcher extends DispatchTask {
    public final Activity activity;
    public final int stage;
    public final HostHolder owner;

    public LifecycleDispatcher(HostHolder hostHolder, Activity activity, int i) {
        // The host is read from hostHolder.host and cast to LifecycleHost, so a holder with any
        // other host type fails here with ClassCastException.
        super((LifecycleHost) hostHolder.host, true);
        this.stage = i;
        // Every branch, the default included, stores the same two fields, so the stage value only
        // matters in dispatchLifecycle.
        switch (i) {
            case 1:
                this.activity = activity;
                this.owner = hostHolder;
                return;
            case 2:
                this.activity = activity;
                this.owner = hostHolder;
                return;
            case 3:
                this.activity = activity;
                this.owner = hostHolder;
                return;
            case 4:
                this.activity = activity;
                this.owner = hostHolder;
                return;
            default:
                this.activity = activity;
                this.owner = hostHolder;
                return;
        }
    }

    @Override // app.core.DispatchTask
    public final void dispatchLifecycle() {
        switch (this.stage) {
            case 0: {
                // Callbacks are looked up from the host when the task runs rather than when it is
                // built, so a later change to host.callbacks is seen.
                ActivityCallbacks callbacks = ((LifecycleHost) this.owner.host).callbacks;
                ObjectsUtil.checkNotNull(callbacks);
                Activity activity = this.activity;
                callbacks.onActivityStarted(new ActivityWrapper(activity), this.timestamp);
                return;
            }
            case 1: {
                ActivityCallbacks callbacks = ((LifecycleHost) this.owner.host).callbacks;
                ObjectsUtil.checkNotNull(callbacks);
                Activity activity = this.activity;
                callbacks.onActivityPaused(new ActivityWrapper(activity), this.timestamp);
                return;
            }
            case 2: {
                ActivityCallbacks callbacks = ((LifecycleHost) this.owner.host).callbacks;
                ObjectsUtil.checkNotNull(callbacks);
                Activity activity = this.activity;
                callbacks.onActivityResumed(new ActivityWrapper(activity), this.timestamp);
                return;
            }
            case 3: {
                ActivityCallbacks callbacks = ((LifecycleHost) this.owner.host).callbacks;
                ObjectsUtil.checkNotNull(callbacks);
                Activity activity = this.activity;
                callbacks.onActivityStopped(new ActivityWrapper(activity), this.timestamp);
                return;
            }
            default: {
                ActivityCallbacks callbacks = ((LifecycleHost) this.owner.host).callbacks;
                ObjectsUtil.checkNotNull(callbacks);
                Activity activity = this.activity;
                callbacks.onActivityDestroyed(new ActivityWrapper(activity), this.timestamp);
                return;
            }
        }
    }
}
