/*
 * View binding for a layout with a page indicator, a title and a ViewPager2: bind looks up the
 * three children under the given root and wraps them, and getRoot hands back that root.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.daldano.util.ui.DotsIndicator;
import com.engbright.R;

public final class DotsPagerBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final DotsIndicator dotsIndicator;
    public final TextView titleTextView;
    public final ViewPager2 viewPager;

    public DotsPagerBinding(ConstraintLayout constraintLayout, DotsIndicator dotsIndicator, TextView textView, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.dotsIndicator = dotsIndicator;
        this.titleTextView = textView;
        this.viewPager = viewPager2;
    }

    public static DotsPagerBinding bind(View view) {
        // i always holds the id being searched, so on failure the message names the first missing
        // view; for example, with the indicator found and no title, it names titleTextView.
        int i = R.id.dotsIndicator;
        DotsIndicator dotsIndicator = (DotsIndicator) ViewFinder.findChildViewById(view, R.id.dotsIndicator);
        if (dotsIndicator != null) {
            i = R.id.titleTextView;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.titleTextView);
            if (textView != null) {
                i = R.id.viewPager;
                ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildViewById(view, R.id.viewPager);
                if (viewPager2 != null) {
                    // The root itself is cast to ConstraintLayout, so a root of another type fails
                    // here with a ClassCastException.
                    return new DotsPagerBinding((ConstraintLayout) view, dotsIndicator, textView, viewPager2);
                }
            }
        }
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
