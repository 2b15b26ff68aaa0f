/*
 * List type that adds accessors for a value and an item list, plus clearItems.
 */
package app.core;

import java.util.List;

public interface ValueList extends List {
    Object getValue();

    List getItems();

    void clearItems();
}
