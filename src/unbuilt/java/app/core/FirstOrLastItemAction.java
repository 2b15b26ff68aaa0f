/*
 * Click action that selects a value on the owner ItemSelector: mode 0 takes the item given by
 * CollectionsKt.G and any other mode the one from CollectionsKt.O. A null view throws
 * NullPointerException at getClass before anything is selected.
 */
package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class FirstOrLastItemAction implements Function1 {
    @Override
    public final Object invoke(Object o) {
        ItemSelector p = owner;
        View it = (View) o;
        switch (mode) {
            case 0:
                it.getClass();
                p.select(((SelectableItem) CollectionsKt.G(p.items)).value);
                return Unit.INSTANCE;
            default:
                it.getClass();
                p.select(((SelectableItem) CollectionsKt.O(p.items)).value);
                return Unit.INSTANCE;
        }
    }
    public final int mode;
    public final ItemSelector owner;

    public FirstOrLastItemAction(ItemSelector owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
