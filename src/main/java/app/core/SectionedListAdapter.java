package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter whose rows are drawn by one delegate per view type (the asynchronous list loads wait in
 * SectionedListAdapter.screens.java).
 */
public abstract class SectionedListAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    public final DelegateMap delegates = new DelegateMap(0);
    public final ArrayList items = new ArrayList<>();

    public abstract int resolveItemType(int i);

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
