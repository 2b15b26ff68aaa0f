/*
 * Font callback shared by two kinds of target, chosen by kind: kind 0 targets a Chip, and any
 * other kind a TextMeasureHelper. For a chip, a loaded font re-sets its text and requests layout
 * and a redraw, and a failure does nothing. For a helper, a failure or a load not resolved by
 * force marks the text dirty and notifies the listener in delegateRef, if one is still there.
 */
package app.core;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class FontRequestCallback extends FontCallback {

    public final int kind;
    public final Object target;

    public FontRequestCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void notifyIndex(int index) {
    }

    @Override
    public final void onFontFailed(int reason) {
        FontRequestCallback self = this;
        switch (self.kind) {
            case 0 -> {
            }
            default -> {
                TextMeasureHelper state = (TextMeasureHelper) self.target;
                state.textDirty = true;
                // get may yield null, and then no listener is told.
                TextSizeListener listener = (TextSizeListener) state.delegateRef.get();
                if (listener != null) listener.onTextSizeChanged();
            }
        }
    }

    @Override
    public final void onFontLoaded(Typeface tf, boolean resolvedByForce) {
        FontRequestCallback self = this;
        switch (self.kind) {
            case 0 -> {
                Chip c = (Chip) self.target;
                ChipContentDrawable p = c.chipDrawable;
                // Uses the drawable's text when it draws text itself, else the chip's current
                // text.
                c.setText(p.drawsText ? p.text : c.getText());
                c.requestLayout();
                c.invalidate();
            }
            default -> {
                // A load resolved by force leaves the helper's text state untouched.
                if (!resolvedByForce) {
                    TextMeasureHelper state = (TextMeasureHelper) self.target;
                    state.textDirty = true;
                    TextSizeListener listener = (TextSizeListener) state.delegateRef.get();
                    if (listener != null) listener.onTextSizeChanged();
                }
            }
        }
    }
}
