package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Adapter whose rows are drawn by one delegate per view type; reload hands it new rows (the
 * asynchronous list loads wait in SectionedListAdapter.screens.java).
 */
public abstract class SectionedListAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    public final DelegateMap delegates = new DelegateMap(0);
    public final ArrayList items = new ArrayList<>();

    /** The diff new rows are compared by; without one (null) every row is drawn again. */
    public DiffUtil.ItemCallback createLoader() {
        return null;
    }

    public abstract int resolveItemType(int i);

    /**
     * Replaces the rows with those function0 makes, on the caller's thread; createLoader's diff
     * tells the list which rows are the same, moved, changed, added or gone.
     */
    public static void reload(SectionedListAdapter adapter, Function0 function0) {
        List newItems = (List) function0.invoke();
        DiffUtil.ItemCallback loader = adapter.createLoader();
        ArrayList oldItems = new ArrayList(adapter.items);
        adapter.items.clear();
        adapter.items.addAll(newItems);
        if (loader == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return loader.areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return loader.areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }
        }).dispatchUpdatesTo(adapter);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return resolveItemType(position);
    }

    @Override
    public final void onViewRecycled(ViewHolderBase holder) {
        // Each view type has one delegate in delegates; a missing type fails on lookup.
        this.delegates.get(holder.getItemViewType()).unbind(holder);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        Object item = this.items.get(position);
        int viewType = holder.getItemViewType();
        BaseViewHolderAdapter baseViewHolderAdapter = this.delegates.get(viewType);
        ValueConsumer consumer = (ValueConsumer) holder;
        // The holder receives the item before the delegate binds it.
        consumer.accept(item);
        baseViewHolderAdapter.bind(holder, item);
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.delegates.get(viewType).createViewHolder(parent);
    }

}
