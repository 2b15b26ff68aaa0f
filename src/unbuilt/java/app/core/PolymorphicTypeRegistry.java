/*
 * Sectioned list adapter that registers two item delegates at construction, returns one shared
 * loader delegate from every createLoader call, and chooses each item's view type by its class.
 */
package app.core;

public final class PolymorphicTypeRegistry extends SectionedListAdapter {

    public final ItemDiffCallback loadingDelegate;

    public PolymorphicTypeRegistry() {
        ItemDiffCallback loadingDelegate = new ItemDiffCallback(4);
        this.loadingDelegate = loadingDelegate;
        ItemDelegate item0 = new ItemDelegate(0, 6);
        delegates.list.add(item0);
        ItemDelegate item1 = new ItemDelegate(1, 5);
        delegates.list.add(item1);
    }

    @Override
    public final AbstractDiffCallback createLoader() {
        return loadingDelegate;
    }

    @Override
    public final int resolveItemType(int position) {
        // HeaderItem gives type 0 and ContentItem gives type 1; any other item goes to
        // throwNotSupported.
        ListItem item = (ListItem) items.get(position);
        if (item instanceof HeaderItem) {
            return 0;
        }
        if (item instanceof ContentItem) {
            return 1;
        }
        CrashHandlerTask.throwNotSupported();
        return 0;
    }
}
