package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Kotlin's listOf(vararg) and addAll(Iterable), as the decompiled code calls them. */
public final class ListUtils {
    private ListUtils() {
    }

    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }

    public static boolean addAll(Collection target, Iterable items) {
        boolean changed = false;
        for (Object item : items) {
            changed |= target.add(item);
        }
        return changed;
    }
}
