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
    public int count;
    public final float radius;


    public CountBadgeDrawable(Context context, int fillColor, int strokeColor, int textColor,
                              float radius) {
        super();
        this.context = context;
        this.radius = radius;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        this.fillPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(2.0f);
        paint2.setColor(strokeColor);
        this.strokePaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setTextSize(context.getResources().getDimension(R.dimen.textOverline));
        paint3.setColor(textColor);
        paint3.setTextAlign(Paint.Align.CENTER);
        this.textPaint = paint3;
    }

    @Override
    public final void draw(android.graphics.Canvas canvas) {
        canvas.getClass();
        float x = this.context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL ? this.radius * 0.7f : ((float) canvas.getWidth()) - (
                this.radius * 0.7f);
        float radius2 = this.radius;
        float y = this.radius * 0.7f;
        canvas.drawCircle(x, y, radius2, this.fillPaint);
        canvas.drawCircle(x, y, radius2, this.strokePaint);
        String valueOf = String.valueOf(this.count);

        canvas.drawText(valueOf, x, y - (this.textPaint.descent() + this.textPaint.ascent()) / 2,
                this.textPaint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        this.fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
    }
}
