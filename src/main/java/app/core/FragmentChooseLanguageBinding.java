/*
 * Finds the four child views of the language screen's layout and exposes them as typed fields.
 * inflate always inflates the layout unattached, adds the root to the parent itself when asked,
 * and then calls bind. bind looks up each view in order and fails on the first one that is
 * missing, naming its resource.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/**
 * View binding for fragment_choose_language: back button, the language list and its two edge shadows.
 */
public final class FragmentChooseLanguageBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final View bottomShadow;
    public final ImageView btnBack;
    public final RecyclerView rvLanguage;
    public final View topShadow;

    private FragmentChooseLanguageBinding(ConstraintLayout rootView, View bottomShadow, ImageView btnBack, RecyclerView rvLanguage, View topShadow) {
        this.rootView = rootView;
        this.bottomShadow = bottomShadow;
        this.btnBack = btnBack;
        this.rvLanguage = rvLanguage;
        this.topShadow = topShadow;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentChooseLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand means bind always gets the inflated root
        // itself, not the parent that inflate with true would return.
        View root = inflater.inflate(R.layout.fragment_choose_language, parent, false);
        // A true flag with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChooseLanguageBinding bind(View rootView) {
        // id always holds the view currently being looked up, so the error below names the first
        // one missing; if btnBack is absent, the error names btnBack.
        int id = R.id.bottomShadow;
        View bottomShadow = ViewBindings.findChildViewById(rootView, id);
        if (bottomShadow != null) {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.rvLanguage;
                RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
                if (rvLanguage != null) {
                    id = R.id.topShadow;
                    View topShadow = ViewBindings.findChildViewById(rootView, id);
                    if (topShadow != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new FragmentChooseLanguageBinding((ConstraintLayout) rootView, bottomShadow, btnBack, rvLanguage, topShadow);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
