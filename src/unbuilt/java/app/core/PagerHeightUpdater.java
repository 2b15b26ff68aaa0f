/*
 * Callback that sizes a ViewPager2 to a height between the measured height of an anchor view and
 * that of a target view, weighted by ratio, and returns the pager.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function0;

public final class PagerHeightUpdater implements Function0 {
    public final View anchor;
    public final float ratio;
    public final View target;
    public final ViewPagerHolder parent;

    public PagerHeightUpdater(ViewPagerHolder viewPagerHolder, View view, View view2, float f) {
        this.parent = viewPagerHolder;
        this.anchor = view;
        this.target = view2;
        this.ratio = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ViewPager2 viewPager2 = (ViewPager2) this.parent.pager;
        // With no pager yet nothing changes and the result is null.
        if (viewPager2 == null) {
            return null;
        }
        int i = ViewPagerHolder.measureHeight(this.anchor);
        ViewGroup.LayoutParams layoutParams = viewPager2.getLayoutParams();

        View view = this.target;
        // Height is the anchor height plus ratio times the difference, truncated toward zero:
        // anchor 400, target 600, ratio 0.25 gives 450; a null target keeps the anchor height.
        layoutParams.height = view != null ? i + ((int) ((ViewPagerHolder.measureHeight(view) - i) * this.ratio)) : i;
        viewPager2.setLayoutParams(layoutParams);
        viewPager2.invalidate();
        return viewPager2;
    }
}
