/*
 * Forwards a child drawable's callback requests to the owning HostDrawable. Invalidations and
 * scheduled runnables therefore go through the owner's own callback. The drawable argument is
 * ignored, and each request acts on the owner.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackBridge implements Drawable.Callback {
    public final HostDrawable owner;

    public DrawableCallbackBridge(final HostDrawable owner) {
        this.owner = owner;
    }

    @Override
    public final void invalidateDrawable(final Drawable drawable) {
        this.owner.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(final Drawable drawable, final Runnable runnable, final long n) {
        this.owner.scheduleSelf(runnable, n);
    }

    @Override
    public final void unscheduleDrawable(final Drawable drawable, final Runnable runnable) {
        this.owner.unscheduleSelf(runnable);
    }
}
