/*
 * Holds a single EnumMap reference, fixed at construction.
 */
package app.core;

import java.util.EnumMap;

public final class EnumMapHolder {
    public final EnumMap map;

    public EnumMapHolder(final EnumMap map) {
        this.map = map;
    }
}
