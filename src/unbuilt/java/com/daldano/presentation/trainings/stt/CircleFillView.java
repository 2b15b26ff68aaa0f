/*
 * Draws a circle outline whose lower part is filled in proportion to a value from 0 to 100.
 * onSizeChanged sets the center, radius and bounding square, then builds the fill path; setValue
 * clamps the value and rebuilds the path; the colour and width setters only update a Paint and
 * redraw. Until the first size change the radius is 0, so the path stays empty.
 */
package com.daldano.presentation.trainings.stt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import x.Styleables;

public class CircleFillView extends View {
    public PointF center;
    public Path arcPath = new Path();
    public Paint strokePaint = new Paint();
    public Paint fillPaint = new Paint();
    public RectF ovalBounds = new RectF();
    public int value = 0;
    public int fillColor = 0;
    public int strokeColor = 0;
    public float strokeWidth;
    public int radius = 0;

    public CircleFillView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.center = new PointF();
        // Attributes are read by index: 0 fill colour, 1 stroke colour, 2 stroke width, 3 initial
        // value, each with a default when absent.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, Styleables.CircleFillView, 0, 0);
        try {
            this.fillColor = attributes.getColor(0, -1);
            this.strokeColor = attributes.getColor(1, -65536);
            this.strokeWidth = attributes.getFloat(2, 1.0f);
            int initialValue = attributes.getInteger(3, 0);
            this.value = initialValue;
            // Clamps an out-of-range attribute, e.g. 150 becomes 100; the path itself is built
            // later, in onSizeChanged.
            setClampedValue(initialValue);
        } finally {
            attributes.recycle();
        }
        this.fillPaint.setColor(this.fillColor);
        this.strokePaint.setColor(this.strokeColor);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    public final void setClampedValue(int value) {
        this.value = Math.min(100, Math.max(0, value));
    }

    // Rebuilds the filled segment of the circle for the current value (0-100).
    public final void updateArcPath() {
        PointF center = this.center;
        float centerY = center.y;
        int radius = this.radius;
        // Integer division rounds down before one is subtracted: radius 100 and value 50 give
        // 200*50/100-1 = 99, while value 0 or radius 0 gives -1 and so no fill.
        int fillHeight = ((radius * 2) * this.value) / 100 - 1;
        if (fillHeight <= 0) {
            // Nothing to fill: the path is left empty rather than a degenerate arc.
            this.arcPath.rewind();
            return;
        }
        // Top edge of the fill, measured up from the circle's bottom at centerY + radius.
        float fillY = (centerY + radius) - fillHeight;
        // Left end of the chord at fillY, which lies inside the circle.
        float chordX = center.x - ((float) Math.sqrt(Math.pow(radius, 2.0d) - Math.pow(fillY - this.center.y, 2.0d)));
        PointF currentCenter = this.center;
        // Angle of the chord from the horizontal; continuing the example, fillY = cy+1 and chordX
        // ≈ cx-99.995, so degrees ≈ atan(0.01) ≈ 0.57.
        float degrees = (float) Math.toDegrees(Math.atan((currentCenter.y - fillY) / (chordX - currentCenter.x)));
        this.arcPath.rewind();
        // Starts at the chord's left end, about 179.4°, and sweeps by 2*degrees-180, about
        // -178.9°, which turns back through the bottom at 90° to the chord's right end; close()
        // then adds the chord as the fill's flat top.
        this.arcPath.addArc(this.ovalBounds, 180.0f - degrees, (2.0f * degrees) - 180.0f);
        this.arcPath.close();
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public int getValue() {
        return this.value;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill goes first, so the stroke drawn next covers its edge.
        canvas.drawPath(this.arcPath, this.fillPaint);
        PointF center = this.center;
        canvas.drawCircle(center.x, center.y, this.radius, this.strokePaint);
    }

    @Override // android.view.View
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.center.x = getWidth() / 2;
        this.center.y = getHeight() / 2;
        // Subtracting the stroke width keeps the centred stroke inside the view; a 200x300 view
        // with stroke width 4 gives radius 96.
        int newRadius = (Math.min(getWidth(), getHeight()) / 2) - ((int) this.strokeWidth);
        this.radius = newRadius;
        RectF bounds = this.ovalBounds;
        PointF center = this.center;
        float centerX = center.x;
        float centerY = center.y;
        bounds.set(centerX - newRadius, centerY - newRadius, centerX + newRadius, newRadius + centerY);
        updateArcPath();
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        this.strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        this.strokePaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Unlike the other setters, this one rebuilds the path before asking for a redraw.
     */
    public void setValue(int value) {
        setClampedValue(value);
        updateArcPath();
        invalidate();
    }
}
