/*
 * One delegate per row type: it creates that type's holder and binds a value to it, and itemType
 * says which rows it serves.
 */
package app.core;

import android.view.ViewGroup;

/**
 * The delegate that builds and binds the rows of one view type of a SectionedListAdapter.
 */
public abstract class BaseViewHolderAdapter {
    public final int itemType;

    public BaseViewHolderAdapter(int itemType) {
        this.itemType = itemType;
    }

    public abstract void bind(ViewHolderBase holder, Object value);

    public abstract ViewHolderBase createViewHolder(ViewGroup parent);

    /**
     * Does nothing by default; override it to release what bind set up.
     */
    public void unbind(ViewHolderBase holder) {
    }
}
