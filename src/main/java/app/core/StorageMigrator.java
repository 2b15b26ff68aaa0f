package app.core;

import android.content.SharedPreferences;

import java.io.File;

/**
 * Holds the main ("com.engbright_preferences") and secondary ("preferences-secondary")
 * preferences and the app's base directory (SwitchingProvider case 111).
 */
public final class StorageMigrator {
    public final SharedPreferences mainPreferences;
    public final SharedPreferences secondaryPreferences;
    public final File baseDir;

    public StorageMigrator(SharedPreferences mainPreferences, SharedPreferences secondaryPreferences, File baseDir) {
        this.mainPreferences = mainPreferences;
        this.secondaryPreferences = secondaryPreferences;
        this.baseDir = baseDir;
    }
}
