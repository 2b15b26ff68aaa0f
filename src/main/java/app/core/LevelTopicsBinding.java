/*
 * Binds the level-topics screen: a LinearLayout root with the close button, header, tabs and
 * pager, found by id without presence checks. The binding can only be built by inflating, and the
 * view is attached to the parent only when asked.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.engbright.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for fragment_level_topics: close, the header (single-tab mode), the tabs and the
 * pager of the level and topics pages.
 */
public final class LevelTopicsBinding implements BindingRoot {
    public final LinearLayout root;
    public final TextView closeButton;
    public final TextView header;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private LevelTopicsBinding(LinearLayout root) {
        this.root = root;
        this.closeButton = root.findViewById(R.id.closeButton);
        this.header = root.findViewById(R.id.header);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        // A child missing from the layout leaves its field null, because the lookup is not
        // checked.
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelTopicsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so that the step below is the only place it is added
        // to the parent.
        View root = inflater.inflate(R.layout.fragment_level_topics, parent, false);
        if (attachToParent) {
            // The parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return new LevelTopicsBinding((LinearLayout) root);
    }
}
