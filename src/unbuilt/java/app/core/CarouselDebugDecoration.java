/*
 * Item decoration that draws one line per keyline over a RecyclerView whose layout manager is a
 * CarouselLayoutManager. On each draw it sets the shared Paint's stroke width from a dimension
 * resource and builds a colour by blending two constants channel by channel. It then draws along
 * one axis or the other, depending on E0(). A single Paint is reused and changed on every pass.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.engbright.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends CanvasItemDecoration {
    public final Paint paint = new Paint();
    public final List<CarouselKeyline> keylines;

    public CarouselDebugDecoration() {
        // keylines is an unmodifiable view over an empty ArrayList made here, so callers cannot
        // add to it through this field.
        List<CarouselKeyline> unmodifiableList = Collections.unmodifiableList(new ArrayList<>());
        this.keylines = unmodifiableList;
        paint.setStrokeWidth(5.0f);
        // Initial stroke width and colour; drawOver replaces both before each line.
        paint.setColor(-65281);
    }

    @Override
    public final void drawOver(Canvas canvas, RecyclerView recyclerView) {
        // Read from resources on every draw, overriding the 5.0f set in the constructor.
        float dimension = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint paint = this.paint;
        paint.setStrokeWidth(dimension);
        for (CarouselKeyline keyline : this.keylines) {
            keyline.getClass();
            ThreadLocal sharedBuffer = ColorBlendHelper.sharedBuffer;
            // Interpolates each channel between magenta and blue
            float ratio = 1.0f - 0.0f;
            float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * ratio;
            float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * ratio;
            float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * ratio;
            float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * ratio;
            // Float channels are truncated to int by the casts before being packed.
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // The layout manager is cast without a check, so any other manager type throws
            // ClassCastException.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).E0()) {
                // When E0() is true, the line runs from y = q.f() to y = q.b() at x = 0.
                float f = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.f();
                canvas.drawLine(0.0f, f, 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.b(), paint);
            } else {
                // Otherwise the line runs from x = q.c() to x = q.d() at y = 0.
                float c = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.c();
                canvas.drawLine(c, 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.d(), 0.0f, paint);
            }
        }
    }
}
