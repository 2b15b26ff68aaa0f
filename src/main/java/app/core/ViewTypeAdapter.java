/*
 * A sectioned list adapter. Its constructor registers eight delegates in a fixed order, and all of
 * them share the same click callback. resolveItemType maps the class of the item at a position to
 * a view-type number. createLoader gives the base class the one diff callback held in
 * recycledViewPool.
 */
package app.core;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewTypeAdapter extends SectionedListAdapter {

    /**
     * One diff callback per adapter; createLoader returns this same object on every call rather
     * than a new one.
     */
    public final ItemDiffCallback recycledViewPool = new ItemDiffCallback(7);

    public ViewTypeAdapter(
            Function1<Object, Unit> programController,
            TypedHolder clipboardUtil,
            TouchFeedbackBinder preferences
    ) {
        super();
        // Delegates are appended to the base class's shared delegates list, and that list keeps
        // the order of these additions.
        this.delegates.adapters.add(new SpacingDelegate(1, 12));
        this.delegates.adapters.add(new ClickListenerHolder(programController, clipboardUtil, preferences));
        // The ListenerHolder delegates all share the callback and differ only in the number passed
        // as their second argument.
        this.delegates.adapters.add(new ListenerHolder(programController, 2));
        this.delegates.adapters.add(new ItemDelegate(programController, preferences));
        this.delegates.adapters.add(new ListenerHolder(programController, 3));
        this.delegates.adapters.add(new ListenerHolder(programController, 1));
        this.delegates.adapters.add(new ListenerHolder(programController, 0));
        // The row telling how many more topics there are.
        this.delegates.adapters.add(new ListenerHolder(programController, 4));
    }

    @Override
    public final DiffUtil.ItemCallback createLoader() {
        return recycledViewPool;
    }

    /**
     * The argument is used as an index into items despite its name, so it must be a valid
     * position. The item found there is cast to EmptyAbstractBase. For example, a DaysLeftItem at
     * position 3 yields 6.
     */
    @Override
    public final int resolveItemType(int viewType) {
        // The checks run in order, so an item matching several classes gets the first matching
        // type. The numbers returned are 0 to 9. Any other item class fails with "wrong view type".
        EmptyAbstractBase emptyAbstractBase = (EmptyAbstractBase) items.get(viewType);
        if (emptyAbstractBase instanceof TaskGroup) {
            return 0;
        }
        if (emptyAbstractBase instanceof ProgressHeader) {
            return 1;
        }
        if (emptyAbstractBase instanceof DirectionItemData) {
            return 2;
        }
        if (emptyAbstractBase instanceof FlaggedValue) {
            return 3;
        }
        if (emptyAbstractBase instanceof DefaultSingleton) {
            return 4;
        }
        if (emptyAbstractBase instanceof RatingBannerItem) {
            return 5;
        }
        if (emptyAbstractBase instanceof DaysLeftItem) {
            return 6;
        }
        if (emptyAbstractBase instanceof ExpiredItem) {
            return 7;
        }
        if (emptyAbstractBase instanceof LastDayItem) {
            return 8;
        }
        if (emptyAbstractBase instanceof TaskSectionItem) {
            return 9;
        }
        // Reached only when the item is none of the ten listed classes; the 0 after it is returned
        // only if fail returns normally.
        Preconditions2.fail("wrong view type");
        return 0;
    }
}
