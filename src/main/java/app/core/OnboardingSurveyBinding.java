/*
 * Binds a survey page's layout. inflate creates the tree against the parent and hands it to bind,
 * which finds the answers RecyclerView by id and keeps it with the FrameLayout root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for onboarding_survey: a survey page of the onboarding (its list of answers). */
public final class OnboardingSurveyBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final RecyclerView list;

    private OnboardingSurveyBinding(FrameLayout rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OnboardingSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The root is added to it only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.onboarding_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingSurveyBinding bind(View rootView) {
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        if (list == null) {
            // The message names the missing resource. The root must be a FrameLayout, or the cast
            // below throws.
            Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.list)));
        }
        return new OnboardingSurveyBinding((FrameLayout) rootView, list);
    }
}
