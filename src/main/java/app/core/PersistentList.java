/*
 * Random-access List that can produce another PersistentList starting from a given index.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public interface PersistentList extends List, RandomAccess {
    PersistentList tail(int fromIndex);
}
