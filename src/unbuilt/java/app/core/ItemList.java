/*
 * ItemState subtype that holds the list of items given at construction.
 */
package app.core;

import java.util.ArrayList;

public final class ItemList extends ItemState
{
    public final ArrayList items;
    
    public ItemList(final ArrayList items)
    {
        this.items = (items);
    }
}
