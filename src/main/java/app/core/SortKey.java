/*
 * Orders keys by priority, then by subPriority; name and tag are stored and null-checked but never
 * affect the ordering.
 */
package app.core;

public final class SortKey implements Comparable
{
    public final int priority;
    public final int subPriority;
    public final String name;
    public final String tag;

    public SortKey(final String name, final int priority, final String tag, final int subPriority) {
        name.getClass();
        tag.getClass();
        this.priority = priority;
        this.subPriority = subPriority;
        this.name = name;
        this.tag = tag;
    }

    @Override
    public final int compareTo(final Object o) {
        final SortKey sortKey = (SortKey)o;
        sortKey.getClass();
        // Subtraction gives the sign: priority 2 against 5 yields -3, so this key sorts first;
        // equal priorities fall back to subPriority.
        final int n = this.priority - sortKey.priority;
        if (n == 0) {
            return this.subPriority - sortKey.subPriority;
        }
        return n;
    }
}
