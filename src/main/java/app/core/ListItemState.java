/*
 * Mutable holder of a nullable title, subtitle and item list with value equality. Two instances
 * are equal when all three fields are pairwise equal, with null matching null and the lists
 * compared by List.equals. hashCode combines the same three fields, so it stays consistent with
 * equals.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

public final class ListItemState {
    @Nullable
    public String title;
    @Nullable
    public String subtitle;
    @Nullable
    public List items;

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListItemState)) {
            return false;
        }
        ListItemState that = (ListItemState) obj;
        return Objects.equals(title, that.title) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(items, that.items);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title, subtitle, items);
    }
}
