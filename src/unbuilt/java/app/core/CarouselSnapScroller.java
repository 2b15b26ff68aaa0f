/*
 * Smooth scroller whose behaviour is chosen by an integer mode fixed at construction. Mode 0 gives
 * zero distances and no scroll vector. Modes 1 and 2 change the speed per pixel, and mode 1 also
 * prefers snapping to the start vertically. Every other case defers to LinearSmoothScroller. The
 * two-argument constructor ignores its layout manager and always uses mode 0.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSnapScroller extends LinearSmoothScroller {
    // Selects which scrolling behaviour this instance overrides.
    public final int mode;

    public CarouselSnapScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.mode = 0;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int i) {
        switch (this.mode) {
            case 0:
                // In mode 0 both distance methods return zero, so this scroller never shifts the
                // target view into position.
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, i);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int i) {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, i);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float f;
        switch (this.mode) {
            case 1:
                if (displayMetrics != null) {
                    // The result is the time per pixel, scaled by screen density. At 420 dpi, mode
                    // 1 gives 33 / 420 ≈ 0.079 and mode 2 gives 100 / 420 ≈ 0.238, so mode 2
                    // scrolls about three times slower. Mode 1 uses a divisor of 1 when metrics
                    // are null, giving 33.
                    f = (float) displayMetrics.densityDpi;
                } else {
                    f = 1.0f;
                }
                return 33.0f / f;
            case 2:
                // Unlike mode 1, this branch reads densityDpi without a null check, so it expects
                // non-null metrics.
                return 100.0f / ((float) displayMetrics.densityDpi);
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int i) {
        switch (this.mode) {
            case 0:
                // Returning null gives the scroller no direction toward the target position.
                return null;
            default:
                return super.computeScrollVectorForPosition(i);
        }
    }

    @Override
    public int getVerticalSnapPreference() {
        switch (this.mode) {
            case 1:
                // -1 is LinearSmoothScroller's snap-to-start preference, so in mode 1 the target's
                // top edge lines up with the start of the list.
                return -1;
            default:
                return super.getVerticalSnapPreference();
        }
    }

    public CarouselSnapScroller(Context context, int i) {
        super(context);
        this.mode = i;
    }
}
