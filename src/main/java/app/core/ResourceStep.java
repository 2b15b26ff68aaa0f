/*
 * Chooses one effect by kind. onPress acts only for kind 0 and onRelease only for kind 1, so any
 * other kind does nothing on touch. perform, used outside a touch, treats every kind other than 0
 * as the click sound. Equality and hash depend on kind alone and ignore the helper.
 */
package app.core;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Non-visual press effect: kind 0 gives a haptic tick on press, kind 1 plays the system click
 * sound on release (through the context's AudioManager).
 */
public final class ResourceStep extends TaskStep {
    public final ContextHelper contextHelper;
    public final int kind;

    public ResourceStep(ContextHelper contextHelper, int kind) {
        this.contextHelper = contextHelper;
        this.kind = kind;
    }

    @Override
    public void onPress(View view) {
        if (kind == 0) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    @Override
    public void onRelease(View view) {
        if (kind == 1) {
            contextHelper.playClick();
        }
    }

    /** The effect once, outside a touch: kind 0 the tick, kind 1 the click sound. */
    public void perform() {
        if (kind == 0) {
            contextHelper.tick();
        } else {
            contextHelper.playClick();
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceStep && ((ResourceStep) other).kind == kind;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only kind: kind 0 hashes to 31 and kind 1 to 32,
        // whatever helper each holds.
        return 31 + kind;
    }
}
