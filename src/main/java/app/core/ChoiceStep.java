/*
 * Press feedback: animates a view over 100 ms when pressed and back over 100 ms when released.
 */
package app.core;

import android.view.View;

/** Visual press effect: kind 0 shrinks the view while pressed, kind 1 dims it. */
public final class ChoiceStep extends TaskStep {
    /**
     * 0.95 shrinks the view by 5% on each axis; 0.7 leaves it at 70% opacity.
     */
    public static final float PRESSED_SCALE = 0.95f;
    public static final float PRESSED_ALPHA = 0.7f;
    public final int kind;

    public ChoiceStep(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPress(View view) {
        // Only kind 0 scales; every other kind, not just 1, dims the view.
        if (kind == 0) {
            view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100L).start();
        } else {
            view.animate().alpha(PRESSED_ALPHA).setDuration(100L).start();
        }
    }

    @Override
    public void onRelease(View view) {
        if (kind == 0) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
        } else {
            view.animate().alpha(1f).setDuration(100L).start();
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash depend on kind alone, so two ChoiceStep(1) instances are
        // interchangeable.
        return other instanceof ChoiceStep && ((ChoiceStep) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }
}
