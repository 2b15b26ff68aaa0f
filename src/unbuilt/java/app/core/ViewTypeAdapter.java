package app.core;

/**
 * Each row's type comes from the class of its item. Delegates are registered in a fixed order at
 * construction.
 */
public final class ViewTypeAdapter extends SectionedListAdapter {

    public final ItemDiffCallback recycledViewPool = new ItemDiffCallback(7);

    public ViewTypeAdapter(
            ReceiverCallback programController,
            TypedHolder clipboardUtil,
            TouchFeedbackBinder preferences
    ) {
        super();
        // A SpacingDelegate is created with 1 and 12.
        this.delegates.list.add(new SpacingDelegate(1, 12));
        ClickListenerHolder item1Adapter = new ClickListenerHolder(programController, clipboardUtil, preferences);
        this.delegates.list.add(item1Adapter);
        ListenerHolder progressHeaderAdapter = new ListenerHolder(programController, 2);
        this.delegates.list.add(progressHeaderAdapter);
        ItemDelegate bannerAdapter = new ItemDelegate(programController, preferences);
        this.delegates.list.add(bannerAdapter);
        ListenerHolder emptyHolder = new ListenerHolder(programController, 3);
        this.delegates.list.add(emptyHolder);
        ListenerHolder daysLeftHolder = new ListenerHolder(programController, 1);
        this.delegates.list.add(daysLeftHolder);
        ListenerHolder expiredItemHolder = new ListenerHolder(programController, 0);
        this.delegates.list.add(expiredItemHolder);
    }

    @Override
    public final AbstractDiffCallback createLoader() {
        return recycledViewPool;
    }

    /**
     * Despite its name, the argument is used as an index into items.
     */
    @Override
    public final int resolveItemType(int viewType) {
        // The checks run in order, so an item matching several classes gets the first matching
        // type. The numbers returned are 0 to 4 and 6 to 9. Any other item class fails with "wrong
        // view type".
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
        Preconditions2.fail("wrong view type");
        return 0;
    }
}
