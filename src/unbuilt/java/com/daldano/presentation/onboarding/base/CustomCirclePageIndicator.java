/*
 * Draws a ViewPager page indicator: a row or column of outlined circles with one filled marker for
 * the current page, using one slot fewer than the adapter's page count. The constructor reads
 * style attributes, falling back to resource defaults, to set the paints, radius, orientation,
 * centering and snap. setViewPager makes this view the pager's page-change listener. The scroll
 * callbacks then update currentPage, positionOffset and scrollPosition and redraw, and each event
 * is also forwarded to an optional external listener. onMeasure sizes the view from the radius and
 * page count, onDraw places circles five radii apart, and saved state keeps only the current page.
 */
package com.daldano.presentation.onboarding.base;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.engbright.R;

import x.StyleableAttributes;
import x.ViewConfigurationHelper;

public class CustomCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    public int activePointerId;
    public boolean centered;
    /**
     * Optional external listener that receives every pager event after this view has handled it;
     * the pager itself only holds this view.
     */
    public ViewPager.OnPageChangeListener onPageChangeListener;
    public int orientation;
    public final Paint pageColorPaint;
    /**
     * Fraction between 0 and 1 of the scroll past currentPage, as given by ViewPager; only used
     * for drawing when snap is off.
     */
    public float positionOffset;
    public final Paint strokePaint;
    public boolean snap;
    public int touchSlop;
    public ViewPager viewPager;
    public float radius;
    public final Paint fillPaint;
    public final Paint highlightPaint;
    /**
     * Page the marker follows; with snap off, onPageScrolled updates it continuously during a
     * drag.
     */
    public int currentPage;
    /**
     * Last state from onPageScrollStateChanged; onPageSelected checks it to decide whether to move
     * the marker.
     */
    public int scrollState;
    /**
     * Page the marker uses when snap is on; only updated on selection and restore, so the marker
     * jumps instead of sliding.
     */
    public int scrollPosition;
    public float lastMotionX;

    public CustomCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public CustomCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pageColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lastMotionX = -1;
        activePointerId = -1;
        // In the layout editor resources are skipped, so the paints keep their default colors and
        // radius stays 0.
        if (isInEditMode()) {
            return;
        }
        Resources res = getResources();
        int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
        int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
        int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
        float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
        float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
        boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
        boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);

        // Retrieve styles attributes
        TypedArray a =
                context.obtainStyledAttributes(attrs, StyleableAttributes.CIRCLE_PAGE_INDICATOR, defStyle, 0);


        // The indexes are positions in StyleableAttributes.CIRCLE_PAGE_INDICATOR; index 3 sets
        // both the fill and highlight colors.
        centered = a.getBoolean(2, defaultCentered);
        orientation = a.getInt(0, defaultOrientation);
        pageColorPaint.setStyle(Paint.Style.FILL);
        pageColorPaint.setColor(a.getColor(4, defaultPageColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(7, defaultStrokeColor));
        strokePaint.setStrokeWidth(a.getDimension(8, defaultStrokeWidth));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(3, defaultFillColor));
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(a.getColor(3, defaultFillColor));
        // 70 of 255 makes the highlight about 27% opaque while keeping the fill color's hue.
        highlightPaint.setAlpha(70);
        radius = a.getDimension(5, defaultRadius);
        snap = a.getBoolean(6, defaultSnap);

        Drawable background = a.getDrawable(1);
        if (background != null) {
            setBackgroundDrawable(background);
        }

        // recycle must come after every read from a, because the TypedArray can't be used once it
        // is recycled.
        a.recycle();

        touchSlop = ViewConfigurationHelper.getPagingTouchSlop(ViewConfiguration.get(context));

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the index of the leftmost visible page, so during a drag from page 1
        // to 2 this stays 1 while the offset grows.
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();

        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        ViewPager.OnPageChangeListener listener = onPageChangeListener;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With snap off, a selection made mid-drag is ignored because onPageScrolled already moves
        // the marker; with snap on, the marker jumps as soon as the page is selected.
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            scrollPosition = position;

            invalidate();
        }

        ViewPager.OnPageChangeListener listener = onPageChangeListener;
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    public final int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode != MeasureSpec.EXACTLY) {
            // Desired thickness is the diameter plus vertical padding plus 1; e.g. radius 4 with
            // padding 2 and 2 gives 13, which AT_MOST caps at the spec size.
            float width = 2 * radius + getPaddingTop() + getPaddingBottom() + 1;
            result = (int) width;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        } else {
            result = specSize;
        }

        return result;
    }

    public final int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int desired;
        if (specMode == MeasureSpec.EXACTLY || viewPager == null) {
            //We were told how big to be
            return specSize;
        }

        //Calculate the width according the views count
        final int count = viewPager.getAdapter().getCount();

        // Allows two radii per page plus one radius per gap; e.g. 4 pages with radius 4 and no
        // padding give 32 + 12 + 1 = 45.
        float width = (getPaddingLeft() + getPaddingRight()) + (count * 2 * radius) + ((count - 1) * radius) + 1;
        desired = (int) width;

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                return Math.min(desired, specSize);
            case MeasureSpec.UNSPECIFIED:
                return desired;
            default:
                return desired;
        }
    }


    public int getFillColor() {
        return fillPaint.getColor();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // Only LinearLayout's 0 (HORIZONTAL) and 1 (VERTICAL) are accepted; requestLayout follows
        // because orientation changes which spec each measure function receives.
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
        }

        this.orientation = orientation;

        requestLayout();
    }

    public int getPageColor() {
        return pageColorPaint.getColor();
    }

    public void setPageColor(int pageColor) {
        pageColorPaint.setColor(pageColor);
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }

        // One dot fewer than the adapter has pages
        final int count = viewPager.getAdapter().getCount() - 1;
        // A single page gives count 0, so nothing is drawn.
        if (count == 0) {
            return;
        }

        // Out-of-range page (past the last page, index count): the pager is moved to the last
        // page and this frame is skipped. setCurrentItem invalidates, which triggers the next draw.
        if (currentPage > count) {
            setCurrentItem(count);
            return;
        }

        final int longSize;
        final int longPaddingBefore;
        final int longPaddingAfter;
        final int shortPaddingBefore;
        if (orientation == LinearLayout.HORIZONTAL) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }

        // Despite its name this is the spacing between circle centers, five radii; e.g. radius 4
        // puts centers 20 px apart.
        final float threeRadius = radius * 5;
        final float shortOffset = shortPaddingBefore + radius;
        // The first center sits one radius inside the leading padding, so slot 0 touches the
        // padding edge.
        float longOffset = longPaddingBefore + radius;
        if (centered) {
            // Shifts by half the free length minus half of count times the spacing; e.g. width
            // 200, no padding, count 4, radius 4 gives 4 + (100 - 40) = 64.
            longOffset += (((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * threeRadius) / 2.0f));
        }

        float dX;
        float dY;

        //Draw stroked circles
        float circleRadius = radius;
        if (strokePaint.getStrokeWidth() > 0) {
            // The stroke straddles the circle's path, so the fill shrinks by half the stroke
            // width; e.g. width 2 with radius 4 gives a fill radius of 3.
            circleRadius -= strokePaint.getStrokeWidth() / 2.0f;
        }
        for (int iLoop = 0; iLoop < count; iLoop++) {
            float drawLong = longOffset + (iLoop * threeRadius);
            if (orientation == LinearLayout.HORIZONTAL) {
                dX = drawLong;
                dY = shortOffset;
            } else {
                dX = shortOffset;
                dY = drawLong;
            }
            // Only paint fill if not completely transparent
            if (iLoop > 0) {
                if (pageColorPaint.getAlpha() > 0) {
                    canvas.drawCircle(dX, dY, circleRadius, pageColorPaint);
                }
                // Only paint stroke if a stroke width was non-zero
                if (circleRadius != radius) {
                    canvas.drawCircle(dX, dY, radius, strokePaint);
                }
            }
        }

        //Draw the filled circle according to the current scroll
        int lltPageLeft = currentPage + 1;
        if (lltPageLeft > 0) {
            // With snap on, scrollPosition is used directly and the offset is ignored; with snap
            // off, e.g. currentPage 1, offset 0.5 and spacing 20 give cx = (2 + 0.5) × 20 = 50.
            float cx = (snap ? scrollPosition : lltPageLeft) * threeRadius;
            if (!snap) {
                cx += positionOffset * threeRadius;
            }
            if (orientation == LinearLayout.HORIZONTAL) {
                dX = longOffset + cx;
                dY = shortOffset;
            } else {
                dX = shortOffset;
                dY = longOffset + cx;
            }

            // With count 4, pages 0 and 1 (slots 1 and 2) follow the scroll, while any later page
            // pins the marker to slot count - 1.
            if (lltPageLeft < count - 1) {
                if (lltPageLeft > 0) {
                    canvas.drawCircle(dX, dY, radius, fillPaint);
                } else {
                    canvas.drawCircle(dX, dY, radius, highlightPaint);
                }
            } else if (orientation == LinearLayout.HORIZONTAL) {
                canvas.drawCircle(longOffset + (count - 1) * threeRadius, shortOffset, radius, fillPaint);
            } else {
                canvas.drawCircle(shortOffset, longOffset + (count - 1) * threeRadius, radius, fillPaint);
            }

        } else {
            // Reached only for a negative currentPage; the marker is drawn at slot 1 using
            // horizontal coordinates.
            canvas.drawCircle(longOffset + threeRadius, shortOffset, radius, fillPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In vertical mode the specs are swapped: measureHeight computes the thin side and
        // measureWidth the long side.
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState; any other Parcelable type
        // throws ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.position;
        // Both fields are set from the single stored position, so snap and non-snap drawing agree
        // after recreation.
        scrollPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only currentPage is stored; scroll state, offset and snap are not.
        savedState.position = currentPage;
        return savedState;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /**
     * Throws unless a pager is bound; the pager's own selection callback reaches this view as
     * well, and currentPage is then set directly.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        // The old pager's listener is cleared before the adapter check, so rejecting a new pager
        // still leaves the old one unbound.
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }

        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        // ViewPager keeps only one listener set this way, so callers wanting page events should
        // register them through setOnPageChangeListener on this view.
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    /**
     * Holds the current page; writeToParcel and the Parcel constructor write and read the int in
     * the same order after the super state.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
        public int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }
    }
}
