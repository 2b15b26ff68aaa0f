/*
 * Base for immutable sets that follows Set-contract equality. equals needs equal sizes and then
 * full containment, and hashCode sums element hashes, counting null as 0. lazyView is a transient
 * field that is never set here.
 */
package app.core;

import java.util.Iterator;
import java.util.Set;

public abstract class AbstractImmutableSet extends ImmutableCollectionBase2 implements Set {

  public transient ImmutableSetView lazyView;

  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }

    if ((object instanceof Set)) {
      Set set = (Set) object;
      try {
        if (size() == set.size()) {
          return containsAll(set);
        }
      } catch (NullPointerException ignored) {
        return false;
      } catch (ClassCastException ignored) {
        return false;
      }
    }

    return false;
  }

  @Override // Set
  public final int hashCode() {
    Iterator iterator = iterator();
    int i = 0;

    while (iterator.hasNext()) {
      Object element = iterator.next();
      // Example: {1, 2} of Integers hashes to 1 + 2 = 3.
      i += element != null ? element.hashCode() : 0;
    }

    return i;
  }

  public AbstractImmutableSet(int capacity) {
    super(capacity);
  }
}
