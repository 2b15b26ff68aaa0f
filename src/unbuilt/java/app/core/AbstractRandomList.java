/*
 * Abstract list base joining BaseList with RandomAccess and ListContract, adding no members.
 */
package app.core;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends BaseList implements RandomAccess, ListContract {
}
