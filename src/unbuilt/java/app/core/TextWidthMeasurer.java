/*
 * Measures the width and ascent of a text string with a TextPaint and caches the result behind a
 * dirty flag. setStyle applies a TextAppearance to the paint, marks the cache dirty and notifies a
 * weakly held StateHolder. The cache is not keyed by the text, so while it is clean, getTextWidth
 * returns the last computed width for any string.
 */
package app.core;

import android.content.Context;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextWidthMeasurer {
    public float ascent;
    public final FontUpdateCallback textDelegate = new FontUpdateCallback(1, this);
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public float width;
    /**
     * Held weakly, so get() may return null once the holder is collected, and each use checks for
     * that.
     */
    public WeakReference view = new WeakReference(null);
    public boolean isTextWidthDirty = true;
    public TextAppearance textAppearance = null;

    public TextWidthMeasurer(StateHolder stateHolder) {
        view = new WeakReference(stateHolder);
    }

    public final float getTextWidth(String text) {
        if (!isTextWidthDirty) {
            return width;
        }
        calculateTextWidth(text);
        return width;
    }

    public final void calculateTextWidth(String text) {
        TextPaint textPaint = paint;
        float textAscent = 0.0f;
        // Null text gives a width of 0 and an ascent of 0, and still marks the cache clean.
        width = text == null ? 0.0f : textPaint.measureText(text, 0, text.length());
        if (text != null) {
            // Font metrics report ascent as a negative distance above the baseline, so its
            // absolute value is stored.
            textAscent = Math.abs(textPaint.getFontMetrics().ascent);
        }
        ascent = textAscent;
        isTextWidthDirty = false;
    }

    public final void setStyle(TextAppearance style, Context context) {
        // Setting the same style again does nothing, including no holder notification.
        if (textAppearance != style) {
            this.textAppearance = style;
            WeakReference weakReference = view;
            // A null style leaves the paint and dirty flag untouched, but the holder is still
            // notified below.
            if (style != null) {
                style.updateMeasureState(context, paint, textDelegate);
                StateHolder stateHolder = (StateHolder) weakReference.get();
                if (stateHolder != null) {
                    // The holder's drawable state is copied into the paint between the measure
                    // update and the draw update.
                    paint.drawableState = stateHolder.getState();
                }
                style.updateDrawState(context, paint, textDelegate);
                isTextWidthDirty = true;
            }
            StateHolder stateHolder2 = (StateHolder) weakReference.get();
            if (stateHolder2 != null) {
                stateHolder2.onTextAppearanceChanged();
                stateHolder2.onStateChange(stateHolder2.getState());
            }
        }
    }
}
