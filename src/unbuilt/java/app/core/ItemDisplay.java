/*
 * Per-key enabled check and text formatting, plus a name.
 */
package app.core;

import androidx.annotation.NonNull;

public interface ItemDisplay {
    boolean isEnabled(@NonNull ItemKey key);

    String format(@NonNull ItemKey key);

    String getName();
}
