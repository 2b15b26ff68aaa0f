/*
 * Construction is the whole behaviour: the component can supply both preference files and the
 * directory, and no field or method follows from them.
 */
package app.core;

import android.content.SharedPreferences;

import java.io.File;

/**
 * The component's binding over the main ("com.engbright_preferences") and secondary
 * ("preferences-secondary") preferences and the app's base directory (SwitchingProvider case 111).
 * The tree holds no code that reads them, so none is kept.
 */
public final class StorageMigrator {
    public StorageMigrator(SharedPreferences mainPreferences, SharedPreferences secondaryPreferences, File baseDir) {
    }
}
