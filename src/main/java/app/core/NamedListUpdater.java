/*
 * Contract for a named callback that receives a previous and a new list.
 */
package app.core;

import java.util.List;

public interface NamedListUpdater {
    void update(List previousList, List newList);

    String getName();
}
