/*
 * List adapter that registers one delegate per row kind and maps each list item class to a view
 * type number, using ItemDiffCallback(6) as its diff loader. The constructor takes callbacks for
 * images, names, headers, tags, the menu, delete and the main action, plus a bit mask i. Each set
 * bit in i replaces one argument with a default. resolveItemType tests the item against each class
 * in turn, so the first matching instanceof decides the type.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegateAdapter extends SectionedListAdapter {
    public final ItemDiffCallback registry;

    public DelegateAdapter(Function1 imageSource, Function2 nameSource, ClickAction selectImage, Function2 headerContent, Function1 onTagClick, ItemCallback menuSource, ClickAction onDeleteClick, ClickAction action, ItemActionReceiver actionLink, int i) {
        // For example, i = 5 sets bits 1 and 4, so imageSource and selectImage are replaced by
        // default lambdas and every other argument is used as passed.
        imageSource = (i & 1) != 0 ? new UnaryLambdas(7) : imageSource;
        nameSource = (i & 2) != 0 ? new BinaryLambdas(5) : nameSource;
        Function0 selectImageAction = (i & 4) != 0 ? new ActionLambdas(10) : selectImage;
        headerContent = (i & 8) != 0 ? new BinaryLambdas(6) : headerContent;
        onTagClick = (i & 16) != 0 ? new UnaryLambdas(8) : onTagClick;
        Function1 menuCallback = (i & 32) != 0 ? new UnaryLambdas(9) : menuSource;
        Function0 deleteAction = (i & 64) != 0 ? new ActionLambdas(11) : onDeleteClick;
        Function0 mainAction = (i & 128) != 0 ? new ActionLambdas(12) : action;
        // Bit 512 works the other way: when it is clear the default styler is passed to the header
        // delegate, and when it is set null is passed instead.
        DefaultStyler linkBuilder = (i & 512) == 0 ? DefaultStyler.DEFAULT : null;
        // Bit 256 discards the caller's action link and passes null to the header delegate.
        actionLink = (i & 256) != 0 ? null : actionLink;
        this.registry = new ItemDiffCallback(6);
        this.delegates.entries.add(new TitleDelegate(0, 11));
        this.delegates.entries.add(new TitleDelegate(1, 10));
        // The same imageSource callback serves two delegates that are built with different first
        // arguments.
        this.delegates.entries.add(new DirectionListenerHolder(0, imageSource));
        this.delegates.entries.add(new DirectionListenerHolder(2, imageSource));
        this.delegates.entries.add(new DirectionListenerHolder(nameSource));
        this.delegates.entries.add(new MenuDelegate(menuCallback));
        this.delegates.entries.add(new ActionDelegate(2, selectImageAction));
        SeparatorDelegate separatorDelegate = new SeparatorDelegate(7);
        this.delegates.entries.add(separatorDelegate);
        this.delegates.entries.add(new HeaderDelegate(headerContent, actionLink, linkBuilder));
        this.delegates.entries.add(new DirectionListenerHolder(1, onTagClick));
        this.delegates.entries.add(new ActionDelegate(0, deleteAction));
        this.delegates.entries.add(new ActionDelegate(1, mainAction));
    }

    @Override
    public final AbstractDiffCallback createLoader() {
        return this.registry;
    }

    @Override
    public final int resolveItemType(int i) {
        ListItem listItem = (ListItem) this.items.get(i);
        if (listItem instanceof TitleItem) {
            return 0;
        }
        if (listItem instanceof SubtitleItem) {
            return 1;
        }
        if (listItem instanceof ImageItem) {
            return 2;
        }
        if (listItem instanceof LargeImageItem) {
            return 3;
        }
        if (listItem instanceof NameItem) {
            return 4;
        }
        if (listItem instanceof MenuItem) {
            return 5;
        }
        if (listItem instanceof SeparatorItem) {
            // Separator rows use type 7, matching the SeparatorDelegate built with 7. No item
            // class maps to 6.
            return 7;
        }
        if (listItem instanceof HeaderItem) {
            return 8;
        }
        if (listItem instanceof TagItem) {
            return 9;
        }
        if (listItem instanceof DeleteItem) {
            return 10;
        }
        if (listItem instanceof ActionItem) {
            return 11;
        }
        // For an item of none of these classes, ErrorReporter.noBranchMatched is called, and if
        // that call returns, type 0 is used.
        ErrorReporter.noBranchMatched();
        return 0;
    }
}
