/*
 * Decides from an immutable set of bound values whether the fragment context fix is disabled, and
 * allows at most one bound value.
 */
package app.core;

import android.content.Context;

public abstract class FragmentContextFlag {
    public static String flagName;
    public static Boolean cachedFlag;
    public static final int FLAG_VALUE = 0;

    /**
     * The result is true when nothing is bound; otherwise it is the single bound Boolean.
     */
    public static boolean isContextFixDisabled(Context context) {
        ((AppComponent) (Marker2) ComponentLocator.get(context, Marker2.class)).getClass();
        RegularImmutableSet2 set = RegularImmutableSet2.EMPTY;
        // More than one bound value fails this check with the given message.
        StateChecks.check(set.length <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        return set.isEmpty() || ((Boolean) ((ImmutableListIterator) set.listIterator()).next()).booleanValue();
    }
}
