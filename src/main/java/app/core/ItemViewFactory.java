/*
 * Contract for building an item's view holder and reporting its view type.
 */
package app.core;

import android.view.ViewGroup;

public abstract class ItemViewFactory {
    public abstract ItemViewHolder createViewHolder(ViewGroup parent);
    public abstract int getItemViewType();
}
