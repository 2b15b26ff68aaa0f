/*
 * Binds the word list screen's layout with plain findViewById rather than a checked lookup, so a
 * missing id leaves that field null instead of failing here. The toolbar's views are searched only
 * inside the toolbar view, while the list and the action button are searched in the whole root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.engbright.R;

/**
 * View binding for fragment_progress_word_list: the toolbar (back, title, search), the words and
 * the button that trains them.
 */
public final class ProgressWordListBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final TextView actionButton;

    /** The word list's toolbar. */
    public static final class Toolbar {
        public final ImageView navButton;
        public final TextView titleView;
        public final SearchView searchView;
        public final ImageView searchIcon;

        /**
         * root is the view found under R.id.toolbar. If that view is null, these findViewById
         * calls throw NullPointerException.
         */
        Toolbar(View root) {
            navButton = root.findViewById(R.id.navButton);
            titleView = root.findViewById(R.id.titleView);
            searchView = root.findViewById(R.id.searchView);
            searchIcon = root.findViewById(R.id.searchIcon);
        }
    }

    /**
     * The root must be a LinearLayout; inflate casts it before this constructor runs.
     */
    private ProgressWordListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = new Toolbar(rootView.findViewById(R.id.toolbar));
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.actionButton = rootView.findViewById(R.id.actionButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProgressWordListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still gives the root the parent's layout params without adding
        // it. The root is added below only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_progress_word_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // There is no static bind here, so inflate is the only way to create this binding.
        return new ProgressWordListBinding((LinearLayout) root);
    }
}
