/*
 * Holds a left and top pair, given at construction or filled from a view holder by captureBounds,
 * and maps an Integer to a QualityResult graded by how large top is relative to left.
 */
package app.core;

import android.view.View;

public final class ScrollQualityMapper implements Mapper
{
    public static final ScrollQualityMapper EMPTY = new ScrollQualityMapper(0, 0, 0);
    public int top;
    public final int mode;
    public int left;
    
    public ScrollQualityMapper(final int mode)
    {
        this.mode = mode;
    }
    
    public ScrollQualityMapper(final int left, final int top, final int mode)
    {
        this.mode = mode;
        this.left = left;
        this.top = top;
    }
    
    @Override
    public String toString()
    {
        // Mode 0 prints left as the position and top as the length; other modes fall back to
        // Object.toString.
        switch (mode)
        {
            case 0:
            {
                return StringHelper.appendIntAndClose(new StringBuilder(ScrollQualityMapper.class.getSimpleName()).append("[position = ").append(left)
                        .append(", length = "), top, "]");
            }
            default:
            {
                return super.toString();
            }
        }
    }
    
    // Rates top as a percentage of left: below 25 is bad, below 40 good, otherwise excellent
    @Override
    public Object apply(final Object input)
    {
        final Integer value = (Integer) input;
        final int top = this.top;
        value.getClass();
        final int left = this.left;
        int n2;
        // A left of zero or less gives 100, which grades EXCELLENT. Example: left 200 and top 60
        // give 6000 / 200 = 30, which is GOOD.
        if (left > 0)
        {
            n2 = top * 100 / left;
        }
        else
        {
            n2 = 100;
        }
        final int n = value;
        // A negative ratio matches neither band and also ends as EXCELLENT; every result carries
        // top and the input value.
        if (n2 >= 0 && n2 < 25)
        {
            return new QualityResult(Quality.BAD, top, n);
        }
        if (25 <= n2 && n2 < 40)
        {
            return new QualityResult(Quality.GOOD, top, n);
        }
        return new QualityResult(Quality.EXCELLENT, top, n);
    }
    
    public void captureBounds(final ItemHolder holder)
    {
        final View view = holder.itemView;
        this.left = view.getLeft();
        this.top = view.getTop();
        view.getRight();
        view.getBottom();
    }
}
