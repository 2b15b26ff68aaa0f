/*
 * ItemBinder that forwards bind to whichever ItemBinder the shared AtomicReference holds at the
 * time of the call, so the target can be set after construction. While the reference is still
 * null, the call goes to Check.failState instead.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredLauncher extends ItemBinder {
    public final AtomicReference launcherRef;

    public DeferredLauncher(AtomicReference launcherRef) {
        this.launcherRef = launcherRef;
    }

    @Override
    public final void bind(Object input, BindCallback callback) {
        ItemBinder launcher = (ItemBinder) this.launcherRef.get();
        if (launcher != null) {
            launcher.bind(input, callback);
        } else {
            Check.failState("Operation cannot be started before fragment is in created state");
        }
    }
}
