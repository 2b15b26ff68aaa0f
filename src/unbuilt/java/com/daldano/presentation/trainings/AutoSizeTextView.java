/*
 * A TextView that lowers its own font size when its text is taller than the view, takes more than
 * maxAutoSizeLines lines, or breaks a line mid-word. fitText measures the text with a StaticLayout
 * and lowers the size by one step per call. It runs on each non-empty text change and before every
 * draw, and setTextSize causes a new layout and draw, so the size shrinks step by step across
 * passes. The line limit is read from the XML attribute at construction, and setMaxAutoSizeLines
 * changes it and forces a new layout.
 */
package com.daldano.presentation.trainings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import x.IntIterator;
import x.IntRange;
import x.Styleable;

public final class AutoSizeTextView extends TextView {
    public static final Companion Companion = new Companion();
    public Map<Integer, View> _$_findViewCache;
    public int maxAutoSizeLines = 2;

    public AutoSizeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        _$_findViewCache = new LinkedHashMap<>();
        init(attributeSet, 2);
    }

    /**
     * Works on a copy of the paint so the view's own paint keeps its size; the layout uses the
     * given pixel width, line spacing 1.0 with no extra, and includes font padding.
     */
    public final int measureTextHeight(CharSequence text, TextPaint tp, int textWidth, float textSizePx) {
        TextPaint paint = new TextPaint(tp);
        paint.setTextSize(textSizePx);
        Layout layout;
        layout = new StaticLayout(text, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        return layout.getHeight();
    }

    public final void init(AttributeSet attrs, int defaultMaxLines) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.AutoSizeTextView, 0, 0);
        try {
            // Reads index 0 of the styleable with a default of 2; the finally block recycles the
            // array even if reading fails.
            setMaxAutoSizeLines(array.getInt(0, 2));
        } finally {
            array.recycle();
        }
        // A default other than 2 overrides the XML value; the constructor passes 2, so there the
        // XML value stands.
        if (defaultMaxLines != 2) {
            setMaxAutoSizeLines(defaultMaxLines);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Null or empty text skips fitting.
                if ((text != null ? text.length() : 0) > 0) {
                    fitText(String.valueOf(text));
                }
            }
        });
    }

    public final boolean isBreakAtWordBoundary(String text) {
        new TextPaint(getPaint()).setTextSize(getTextSize());
        Layout layout = getLayout();
        Iterator iterator = new IntRange(0, layout.getLineCount() - 1).iterator();
        if (iterator.hasNext()) {
            int lineIndex = ((IntIterator) iterator).nextInt();
            int lineEnd = layout.getLineEnd(0);
            if (lineIndex < layout.getLineCount() - 1 && lineEnd > 0 && !isBreakChar(text.charAt(lineEnd - 1), text.charAt(lineEnd))) {
                return false;
            }
        }
        return true;
    }

    public final boolean isBreakChar(char ch, char next) {
        return ch == ' ' || ch == '-';
    }

    public final void fitText(String text) {
        // Before layout the width and height are 0, so there is nothing to measure against.
        if (text == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        int lineCount = getLineCount();
        int exceedsHeight = 1;
        // Single-line text counts as breaking at words.
        boolean breaksAtWords = lineCount > 1 ? isBreakAtWordBoundary(text) : true;
        float textSize = getTextSize();
        TextPaint paint = getPaint();
        if (measureTextHeight(text, paint, getWidth(), getTextSize()) <= getHeight()) {
            exceedsHeight = 0;
        }
        // Shrink by a smaller step when the text is too tall, a bigger one otherwise
        if (getLineCount() > maxAutoSizeLines || exceedsHeight != 0 || !breaksAtWords) {
            // For example, at 40px text that is too tall becomes 36px, while text that fits the
            // height but has too many lines becomes 32px; a result of 0 or less leaves the size
            // unchanged.
            float newTextSize = textSize - (exceedsHeight != 0 ? 4.0F : 8.0F);
            if (newTextSize > 0.0F) {
                setTextSize(0, newTextSize);
            }
        }
    }

    public final int getMaxAutoSizeLines() {
        return maxAutoSizeLines;
    }

    @Override
    public void onDraw(Canvas canvas) {
        fitText(getText().toString());
        super.onDraw(canvas);
    }

    public final void setMaxAutoSizeLines(int maxAutoSizeLines) {
        this.maxAutoSizeLines = maxAutoSizeLines;
        forceLayout();
    }

    public static final class Companion {
        public Companion() {}
    }
}
