/*
 * Reads and writes an AbGroup through a PreferenceProperty whose stored value is an Optional.
 * Reading unwraps that Optional, so Optional.get throws NoSuchElementException when no group is
 * present.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.Optional;

public final class AbGroupStore {
    public final PreferenceProperty storage;

    public AbGroupStore(PreferenceProperty preferenceEntry) {
        this.storage = preferenceEntry;
    }

    public final AbGroup getAbGroup() {
        return (AbGroup) ((Optional) this.storage.get()).get();
    }

    public final void setAbGroup(AbGroup abGroup) {
        Optional<AbGroup> optionalOf = Optional.of(abGroup);
        PreferenceProperty preferenceEntry = this.storage;
        SharedPreferences.Editor editorEdit = preferenceEntry.preferences.edit();
        preferenceEntry.converter.write(editorEdit, preferenceEntry.key, optionalOf);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editorEdit.apply();
        AppLogger2.INSTANCE.log("[AB GROUP] Set ab group to " + abGroup);
    }
}
