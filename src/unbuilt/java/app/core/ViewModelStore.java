/*
 * Keyed store of view models kept in insertion order. clear releases each model before emptying
 * the map, so no cleared model stays in the store.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ViewModelStore {
    public final LinkedHashMap viewModels = new LinkedHashMap();

    public final void clear() {
        LinkedHashMap linkedHashMap = this.viewModels;
        Iterator it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            ((CloseableViewModel) it.next()).clear$lifecycle_viewmodel_release();
        }
        linkedHashMap.clear();
    }
}
