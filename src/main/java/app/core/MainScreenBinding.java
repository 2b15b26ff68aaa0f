/*
 * Holds the views of a screen whose root is a ConstraintLayout containing a ViewPager2. bind looks
 * them up once, and getRoot hands back the root.
 */
package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.engbright.R;

public final class MainScreenBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final ViewPager2 viewPager;

    public MainScreenBinding(ConstraintLayout constraintLayout, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.viewPager = viewPager2;
    }

    /**
     * view must be that ConstraintLayout root and must have a child with id viewPager. When the
     * child is missing, fail gets the id's resource name, and bind returns null if fail returns.
     */
    public static MainScreenBinding bind(View view) {
        int id = R.id.viewPager;
        {
            ViewPager2 viewPager2 = (ViewPager2) view.findViewById(R.id.viewPager);
            if (viewPager2 != null) {
                return new MainScreenBinding((ConstraintLayout) view, viewPager2);
            }
        }
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
