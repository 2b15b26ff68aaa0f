/*
 * Binds the AI dialogs screen layout to typed fields. inflate creates the root without attaching
 * it and adds it to the parent only when asked. It then goes through bind, which looks up the
 * chips and list RecyclerViews and wraps them with the root cast to LinearLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for fragment_ai_dialogs: the category chips and the list of the chosen category's dialogs. */
public final class AiDialogsBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final RecyclerView chips;
    public final RecyclerView list;

    private AiDialogsBinding(LinearLayout rootView, RecyclerView chips, RecyclerView list) {
        this.rootView = rootView;
        this.chips = chips;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AiDialogsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the layout's own root, not the parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ai_dialogs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiDialogsBinding bind(View rootView) {
        RecyclerView chips = ViewBindings.findChildViewById(rootView, R.id.chips);
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        // When both views are missing, the chips id is the one reported.
        if (chips == null || list == null) {
            Preconditions2.fail("Missing required view with ID: " + rootView.getResources().getResourceName(chips == null ? R.id.chips : R.id.list));
        }
        // The cast requires the layout's top element to be a LinearLayout.
        return new AiDialogsBinding((LinearLayout) rootView, chips, list);
    }
}
