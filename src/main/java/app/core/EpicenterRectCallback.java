/*
 * Supplies a fixed rectangle as a transition's epicenter, and mode decides whether an empty
 * rectangle is passed on or dropped.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback {
    // 0 always returns the rect, any other value returns null for an empty rect
    public final int mode;
    public final Rect rect;

    public EpicenterRectCallback(int mode, Rect rect) {
        this.mode = mode;
        this.rect = rect;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        switch (this.mode) {
            case 0:
                return this.rect;
            default:
                Rect rect = this.rect;
                // Rect.isEmpty is true when left >= right or top >= bottom; e.g. Rect(5,5,5,9) has
                // no width, so this path returns null.
                if (rect.isEmpty()) {
                    return null;
                }
                return rect;
        }
    }
}
