/*
 * Base for list-based popup menus. It provides a helper that measures the widest item view and
 * fixed no-op presenter callbacks. It also forwards item clicks to the menu model. Subclasses
 * supply the anchor, offsets, gravity, modality and dismissal handling.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopupBase implements PopupListMenu, PopupMenuPresenter, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    /**
     * Measures each adapter view unconstrained and returns the largest width, capped at i. As soon
     * as one item is at least i wide, the loop stops and returns i. Example: widths 120, 300 and
     * 180 with i = 250 return 250 at the second item, while i = 400 returns 300. An empty adapter
     * returns 0.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int i) {
        // Size 0 with mode 0 is MeasureSpec.UNSPECIFIED, which lets each item take its natural
        // size.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec1 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        View itemView = null;
        int lastType = 0;
        int i2 = 0;
        FrameLayout frameLayout = null;
        for (int i3 = 0; i3 < count; i3++) {
            int itemViewType = listAdapter.getItemViewType(i3);
            // A recycled view can be reused only for the same view type, so the convertView is
            // dropped whenever the type changes.
            if (itemViewType != lastType) {
                itemView = null;
                lastType = itemViewType;
            }
            // One throwaway FrameLayout serves as the parent passed to getView. It is created
            // lazily, so an empty adapter never allocates it.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            itemView = listAdapter.getView(i3, itemView, frameLayout);
            itemView.measure(makeMeasureSpec, makeMeasureSpec1);
            int measuredWidth = itemView.getMeasuredWidth();
            if (measuredWidth >= i) {
                return i;
            }
            if (measuredWidth > i2) {
                i2 = measuredWidth;
            }
        }
        return i2;
    }

    /**
     * The presenter callbacks are fixed: items never expand or collapse, and the id is always 0.
     */
    @Override // app.core.PopupMenuPresenter
    public final boolean collapseItem(MenuEntry menuEntry) {
        return false;
    }

    @Override // app.core.PopupMenuPresenter
    public final boolean expandItem(MenuEntry menuEntry) {
        return false;
    }

    @Override // app.core.PopupMenuPresenter
    public final int getId() {
        return 0;
    }

    @Override // app.core.PopupMenuPresenter
    public final void initForMenu(Context context, MenuModel menuModel) {
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // When the list has headers the adapter is wrapped in a HeaderViewListAdapter, so the
        // wrapped MenuAdapterBase is unwrapped to reach its menu. The item is still read from the
        // outer adapter, whose positions include the headers. The last argument is 4 for a
        // CascadingMenu and 0 otherwise.
        Adapter listAdapter = (ListAdapter) adapterView.getAdapter();
        (listAdapter instanceof HeaderViewListAdapter ? (MenuAdapterBase) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : (MenuAdapterBase) listAdapter).menu.performItemAction((MenuItem) listAdapter.getItem(i), this, !(this instanceof CascadingMenu) ? 0 : 4);
    }

    public abstract void setAnchorView(View view);

    public abstract void setDropDownGravity(int i);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setHorizontalOffset(int i);

    public abstract void setMenu(MenuModel menuModel);

    public abstract void setModal(boolean z);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int i);
}
