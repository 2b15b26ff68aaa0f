/*
 * Abstract random-access list base whose constructor passes false to its superclass.
 */
package app.core;

import java.util.RandomAccess;

public abstract class AbstractImmutableList extends AbstractListBase implements ExtendedList, RandomAccess {
    protected AbstractImmutableList() {
        super(false);
    }
}
