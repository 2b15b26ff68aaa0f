/*
 * When the class is initialized, creates a set whose entries are held through a WeakHashMap.
 */
package app.core;

import java.util.Collections;
import java.util.WeakHashMap;

public final class WeakSetHolder {

    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
