/*
 * Node type that also exposes a list of items and whether it has any.
 */
package app.core;

import java.util.List;

public interface ItemList3 extends TypeNode, NamedNode, ScopedNode {
    List getItems();

    boolean hasItems();
}
