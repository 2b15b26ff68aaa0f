/*
 * Binds the dialog_ai_dialog layout. inflate builds the view tree and can attach it to a parent,
 * and bind looks up the recycler list and the got-it button by id.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.engbright.R;

/** View binding for dialog_ai_dialog: the list of the tasks (or of the answer) and the got-it button. */
public final class DialogAiDialogBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView gotItButton;

    private DialogAiDialogBinding(View rootView) {
        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException.
        this.rootView = (LinearLayout) rootView;
        // requireViewById throws IllegalArgumentException when the id is absent, so a layout
        // missing either view fails here rather than later with a null field.
        this.recyclerView = rootView.requireViewById(R.id.recyclerView);
        this.gotItButton = rootView.requireViewById(R.id.gotItButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAiDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then adding the view by hand keeps root as the
        // inflated view itself, which is what bind needs. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_ai_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAiDialogBinding bind(View rootView) {
        return new DialogAiDialogBinding(rootView);
    }
}
