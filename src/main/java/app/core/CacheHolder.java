/*
 * Holds one shared map whose keys are weakly referenced, so an entry disappears once its key is
 * otherwise unreachable.
 */
package app.core;

import java.util.WeakHashMap;

public abstract class CacheHolder {

    public static final WeakHashMap cache = new WeakHashMap<>();
    
}
