/*
 * Abstract BaseList that is also RandomAccess and a ListContract, with no members of its own.
 */
package app.core;

import java.util.RandomAccess;

public abstract class TypedRandomList extends BaseList implements RandomAccess, ListContract
{
    
}
