/*
 * Runnable that moves the layout's t view vertically. Mode 0 animates translationY back to 0, and
 * any other mode slides it up by its own height. Both paths first call e(), then store the new
 * animator in M with N as its listener.
 */
package app.core;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarShowHideRunnable implements Runnable {
    public final int mode;
    public final ActionBarOverlayLayout layout;

    public ActionBarShowHideRunnable(ActionBarOverlayLayout actionBarOverlayLayout, int i) {
        this.mode = i;
        this.layout = actionBarOverlayLayout;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
        switch (i) {
            case 0:
                actionBarOverlayLayout.e();
                actionBarOverlayLayout.M = actionBarOverlayLayout.t.animate().translationY(0.0f).setListener(actionBarOverlayLayout.N);
                return;
            default:
                actionBarOverlayLayout.e();
                // Example: if t is 56 px tall, it ends at translationY -56, which is one full
                // height above its resting position.
                actionBarOverlayLayout.M = actionBarOverlayLayout.t.animate().translationY(-actionBarOverlayLayout.t.getHeight()).setListener(actionBarOverlayLayout.N);
                return;
        }
    }
}
