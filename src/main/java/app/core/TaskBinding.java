/*
 * Binds the task card layout by looking up its four children under a LinearLayout root; bind is
 * the only way in, since the constructor is private.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.engbright.R;

/** View binding for view_task: the task card's texts and icons (TaskView binds them). */
public final class TaskBinding implements BindingRoot {
    public final LinearLayout root;
    public final ImageView primaryIcon;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageView secondaryIcon;

    /**
     * findViewById searches the root's subtree; an id not in the layout leaves its field null.
     */
    private TaskBinding(LinearLayout root) {
        this.root = root;
        this.primaryIcon = root.findViewById(R.id.primaryIcon);
        this.primaryText = root.findViewById(R.id.primaryText);
        this.secondaryText = root.findViewById(R.id.secondaryText);
        this.secondaryIcon = root.findViewById(R.id.secondaryIcon);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TaskBinding bind(View root) {
        // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
        return new TaskBinding((LinearLayout) root);
    }
}
