/*
 * A coroutine context element named for Room's invalidation tracker refresh. Every instance equals
 * every other, the hash code is a fixed constant, and toString reports that name.
 */
package app.core;

public final class RoomRefreshCoroutineName extends kotlin.coroutines.a {
    public static final DialogUtils LIMITER = new DialogUtils(16);

    public RoomRefreshCoroutineName(kotlin.coroutines.f context) {
        super(context);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RoomRefreshCoroutineName);
    }

    @Override
    public final int hashCode() {
        return 1115242006;
    }

    @Override
    public final String toString() {
        return "CoroutineName(Room Invalidation Tracker Refresh)";
    }
}
