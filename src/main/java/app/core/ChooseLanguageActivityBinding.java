/*
 * Inflates or wraps the choose-language layout, whose root view is itself the fragment container.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.engbright.R;

/**
 * View binding for activity_choose_language, whose root hosts ChooseLanguageFragment.
 */
public final class ChooseLanguageActivityBinding implements BindingRoot {
    public final FragmentContainerView rootView;

    private ChooseLanguageActivityBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static ChooseLanguageActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChooseLanguageActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated without attaching. A parent, when given, only supplies the layout
        // params, and the view is added afterwards if attachToParent asks for it.
        View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChooseLanguageActivityBinding bind(View rootView) {
        // The root must be a FragmentContainerView, or the cast throws.
        return new ChooseLanguageActivityBinding((FragmentContainerView) rootView);
    }
}
