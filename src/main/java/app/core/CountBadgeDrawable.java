/*
 * Draws a circular count badge in the top corner on the layout's end side. Three paints are set up
 * once in the constructor: a fill, a 2-pixel stroke and centred text sized from the textOverline
 * dimension. Each draw reads the current count and layout direction, so changing count affects the
 * next draw.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.engbright.R;

public final class CountBadgeDrawable extends Drawable {

    public final Context context;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint textPaint;
    /**
     * This is the number drawn inside the badge. It is read on every draw, so callers change it
     * and then redraw.
     */
    public int count;
    public final float radius;


    public CountBadgeDrawable(Context context, int fillColor, int strokeColor, int textColor,
                              float radius) {
        super();
        this.context = context;
        this.radius = radius;
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        this.fillPaint = fillPaint;
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.0f);
        strokePaint.setColor(strokeColor);
        this.strokePaint = strokePaint;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.textOverline));
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint = textPaint;
    }

    @Override
    public final void draw(android.graphics.Canvas canvas) {
        // Calling getClass on a null canvas throws NullPointerException, so this line makes a null
        // canvas fail here.
        canvas.getClass();
        // The centre sits 0.7 radius in from the end edge. For example, with radius 20 on a
        // 100-pixel-wide canvas, x is 14 in right-to-left layouts and 86 otherwise, and y is 14.
        float x = this.context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL ? this.radius * 0.7f : ((float) canvas.getWidth()) - (
                this.radius * 0.7f);
        float y = this.radius * 0.7f;
        canvas.drawCircle(x, y, this.radius, this.fillPaint);
        canvas.drawCircle(x, y, this.radius, this.strokePaint);

        // Subtracting half of descent plus ascent centres the glyphs vertically on y. With ascent
        // -30 and descent 8, the baseline is placed at y + 11.
        canvas.drawText(String.valueOf(this.count), x, y - (this.textPaint.descent() + this.textPaint.ascent()) / 2,
                this.textPaint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter are applied to the fill paint only; the stroke and text
        // paints keep their own settings.
        this.fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
    }
}
