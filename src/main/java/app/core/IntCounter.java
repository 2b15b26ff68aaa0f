/*
 * Holds an item with an int count that subclasses store, and increment raises that count by one,
 * reading it and then writing it back.
 */
package app.core;

public abstract class IntCounter {
    public static void increment(IntCounter counter) {
        counter.setCount(counter.getCount() + 1);
    }

    public abstract int getCount();

    public abstract Object getItem();

    public abstract void setCount(int count);
}
