/*
 * Gives a stable user id backed by the uid preference. The first call finds the Optional empty,
 * stores a new random UUID string and returns it; later calls return the stored string.
 */
package app.core;

import java.util.Optional;
import java.util.UUID;

/**
 * The user id kept in the "uid" preference (an Optional string): made once, as a random UUID, on
 * first use and read back from then on. Also named UserIdUseCase and UserIdSource by callers.
 */
public final class SettingsStore implements AnalyticsSink {
    public final PreferenceProperty uidPreference;

    public SettingsStore(PreferenceProperty uidPreference) {
        this.uidPreference = uidPreference;
    }

    public final String getUserId() {
        // The stored value must be an Optional and its content a String; otherwise the casts throw
        // ClassCastException.
        Optional<?> stored = (Optional<?>) uidPreference.get();
        if (stored.isPresent()) {
            return (String) stored.get();
        }
        // This runs only while the preference is empty; once it has been set, every later call
        // takes the branch above.
        String userId = UUID.randomUUID().toString();
        uidPreference.set(Optional.of(userId));
        return userId;
    }
}
