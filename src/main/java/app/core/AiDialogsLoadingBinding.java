/*
 * Binds the loading screen's layout. inflate creates the view and attaches it only when asked.
 * bind then finds the close button and keeps it with the root FrameLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for fragment_ai_dialogs_loading: the close button over the loading animation. */
public final class AiDialogsLoadingBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final ImageView closeButton;

    private AiDialogsLoadingBinding(FrameLayout rootView, ImageView closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AiDialogsLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ai_dialogs_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiDialogsLoadingBinding bind(View rootView) {
        ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        // A layout without closeButton is reported by its full resource name through
        // Preconditions2.fail.
        if (closeButton == null) {
            Preconditions2.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
        }
        // The root cast expects the layout's top view to be a FrameLayout; any other root throws
        // ClassCastException.
        return new AiDialogsLoadingBinding((FrameLayout) rootView, closeButton);
    }
}
