/*
 * Abstract holder for a list item view, with a selected flag and a bind method that each subclass
 * implements.
 */
package app.core;

import android.view.View;

public abstract class BaseViewHolder extends ViewHolderBase {
    public boolean selected;

    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void bind(ListItem item, ItemListener listener);
}
