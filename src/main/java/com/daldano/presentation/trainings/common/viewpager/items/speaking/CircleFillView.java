/*
 * Draws a circle outline over a filled segment that rises from the bottom, its height set by value
 * as a percentage of the diameter. Colors, stroke width and starting value come from XML
 * attributes. onSizeChanged fixes the center, radius and bounds, and updateArcPath turns these
 * plus value into the shape that onDraw paints under the outline. Setters update the matching
 * Paint and request a redraw.
 */
package com.daldano.presentation.trainings.common.viewpager.items.speaking;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.engbright.R;

public class CircleFillView extends View {

    public final PointF center = new PointF();
    public final RectF oval = new RectF();
    public final Path arcPath = new Path();

    public final Paint strokePaint = new Paint();
    public final Paint fillPaint = new Paint();

    public int fillColor;
    public int strokeColor;
    public float strokeWidth;
    public int value;
    public int radius;

    public CircleFillView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults when an attribute is absent: white fill, red stroke, width 1, value 0; recycle
        // sits in finally so the array is returned even if a read throws.
        TypedArray styleable = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleFillView, 0, 0);
        try {
            fillColor = styleable.getColor(R.styleable.CircleFillView_circleFillColor, Color.WHITE);
            strokeColor = styleable.getColor(R.styleable.CircleFillView_circleStrokeColor, Color.RED);
            strokeWidth = styleable.getFloat(R.styleable.CircleFillView_circleStrokeWidth, 1f);
            value = styleable.getInteger(R.styleable.CircleFillView_circleValue, 0);
            // Clamped to 0..100, as in setValue, so the fill height never exceeds the diameter.
            value = Math.min(100, Math.max(0, value));
        } finally {
            styleable.recycle();
        }

        fillPaint.setColor(fillColor);

        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        // STROKE style makes drawCircle paint only the ring, while fillPaint keeps the default
        // fill style for the segment.
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division happens before the float store: a width of 101 gives a center x of 50.
        center.x = getWidth() / 2;
        center.y = getHeight() / 2;
        // Inset by the whole stroke width, truncated, so the centered stroke stays inside the
        // view: a 200 by 300 view with width 4.5 gives 100 - 4 = 96.
        radius = Math.min(getWidth(), getHeight()) / 2 - (int) (strokeWidth);
        oval.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        // The path depends on center and radius; before the first size change radius is 0, so
        // setValue leaves the path empty.
        updateArcPath();
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Only the paint changes; radius keeps the inset computed at the last size change.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Rebuilds the path before invalidate, since a redraw alone would repaint the old shape.
        this.value = Math.min(100, Math.max(0, value));
        updateArcPath();
        invalidate();
    }

    // Builds the filled circle segment whose chord height follows value as a percentage of the diameter.
    public final void updateArcPath() {
        // Integer math, one pixel short of the share: radius 96 and value 50 give 192 * 50 / 100 -
        // 1 = 95; small values on small circles round to -1 and take the empty branch.
        int fillHeight = radius * 2 * value / 100 - 1;
        if (fillHeight <= 0) {
            // Nothing to fill: leave the path empty rather than a degenerate arc.
            arcPath.rewind();
            return;
        }
        // The chord sits fillHeight up from the bottom of the circle: with center y 100 the
        // example gives 101, just below center.
        float lineY = center.y + radius - fillHeight;
        // Left end of the chord, from the circle equation: about 95.99 left of center in the
        // example.
        float lineX = center.x - (float) Math.sqrt(Math.pow(radius, 2.0) - Math.pow(lineY - center.y, 2.0));
        // Angle of that end below the horizontal through center, about 0.6 degrees here; it
        // becomes negative once the chord rises above center.
        float angle = (float) Math.toDegrees(Math.atan((center.y - lineY) / (lineX - center.x)));

        Path fillPath = arcPath;
        fillPath.rewind();
        // Starts at the chord's left end (179.4) and sweeps counterclockwise by angle * 2 - 180
        // (-178.8) through the bottom to the right end; close then adds the straight chord.
        fillPath.addArc(oval, 180.0F - angle, angle * 2.0F - 180.0F);
        fillPath.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fill first, so the ring is painted over the segment's edge.
        canvas.drawPath(arcPath, fillPaint);
        canvas.drawCircle(center.x, center.y, radius, strokePaint);
    }
}
