/*
 * SeekBar that hands tick-mark handling to a SeekBarHelper created in its constructor. The
 * helper's tick-mark drawable follows the bar's drawable state, skips animation when states jump,
 * and is drawn on each onDraw.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.appsflyer.R;

public final class TintedSeekBar extends SeekBar {
    public final SeekBarHelper tintHelper;

    public TintedSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.seekBarStyle);
        // The theme check runs before the helper is built and loads its attributes.
        ThemeVerifier.verify(this, getContext());
        SeekBarHelper helper = new SeekBarHelper(this);
        this.tintHelper = helper;
        helper.loadFromAttributes(attributeSet, R.attr.seekBarStyle);
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarHelper helper = this.tintHelper;
        View view = helper.view;
        Drawable drawable = helper.tickMark;
        // Only a stateful tick mark whose state actually changed is invalidated, so unrelated
        // state changes cause no redraw.
        if (drawable != null && drawable.isStateful() && drawable.setState(view.getDrawableState())) {
            view.invalidateDrawable(drawable);
        }
    }

    @Override // android.widget.ProgressBar, android.widget.AbsSeekBar, android.widget.SeekBar, android.view.View
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.tintHelper.tickMark;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override // android.widget.ProgressBar
    public final synchronized void onDraw(Canvas canvas) {
        // Tick marks are drawn after the base class has drawn, so they sit on top of it.
        super.onDraw(canvas);
        this.tintHelper.drawTickMarks(canvas);
    }
}
