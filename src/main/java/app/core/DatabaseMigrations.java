/*
 * Holds two fixed migration steps, from 1 to 2 and from 8 to 9, each built with kind 0.
 */
package app.core;

import androidx.room.migration.Migration;

/**
 * The hand-written steps SwitchingProvider adds to the bright-db builder: 1 to 2, before the
 * auto migrations start, and 8 to 9, the step the auto migrations leave out.
 */
public final class DatabaseMigrations {
    public static final Migration first = new AutoMigrationStep(1, 2, 0);
    public static final Migration second = new AutoMigrationStep(8, 9, 0);

    private DatabaseMigrations() {
    }
}
