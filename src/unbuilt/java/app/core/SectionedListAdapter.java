package app.core;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Adapter whose items load off the main thread; only one load runs, and a new one cancels the
 * last.
 */
public abstract class SectionedListAdapter extends RecyclerAdapter {
    public Disposable2 pendingJob;
    public final DelegateMap delegates = new DelegateMap(0);
    public final ArrayList items = new ArrayList<>();

    public abstract AbstractDiffCallback createLoader();

    public abstract int resolveItemType(int i);

    public static void updateItems(SectionedListAdapter adapter, List newItems) {
        ValueProvider2 afterApply = new ValueProvider2(4);
        adapter.getClass();
        newItems.getClass();
        Disposable2 job = adapter.pendingJob;
        // Disposing the earlier job stops a slow old list from overwriting a newer one.
        if (job != null) {
            DisposeUtils.dispose(job);
        }
        SchedulerSingle single = new SourceSingle(3, new AdapterTask(adapter, 2, newItems))
                .subscribeOn(AppSchedulers.computation);
        TaskScheduler scheduler = Schedulers2.getScheduler();
        adapter.pendingJob = new SchedulerSingle(single, scheduler, 0)
                .subscribe(new ItemsApplier(adapter, newItems, afterApply, 9), AdapterErrors.LOG);
    }

    public static void reload(SectionedListAdapter adapter, Function0 function0) {
        adapter.loadAsync(function0, new ValueProvider2(5));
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
    public final void onViewRecycled(ItemViewHolder holder) {
        // Each view type has one delegate in delegates; a missing type fails on lookup.
        this.delegates.get(holder.viewType).unbind((ValueConsumer) holder);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        Object item = this.items.get(position);
        int viewType = holder.viewType;
        BaseViewHolderAdapter baseViewHolderAdapter = this.delegates.get(viewType);
        ValueConsumer consumer = (ValueConsumer) holder;
        // The holder receives the item before the delegate binds it.
        consumer.accept(item);
        baseViewHolderAdapter.bind(consumer, item);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (ItemViewHolder) this.delegates.get(viewType).create(parent);
    }

    public final void loadAsync(Function0 itemsProvider, Function0 afterApply) {
        Disposable2 job = this.pendingJob;
        if (job != null) {
            job.dispose();
        }
        SourceSingle source = new SourceSingle(3, new AssetLoadTask(1, itemsProvider));
        DateConverter mapper = new DateConverter(9, this);
        this.pendingJob = new MapSingle(source, mapper, 0).subscribe(new ValueTransformer2(this, 4, afterApply), AppHelpers.TWO);
    }
}
