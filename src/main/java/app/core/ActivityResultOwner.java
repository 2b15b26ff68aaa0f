package app.core;

/**
 * Provides access to a {@link androidx.activity.result.ActivityResultRegistry}.
 */
public interface ActivityResultOwner {

    /**
     * Returns the activity result registry.
     *
     * @return The activity result registry
     */
    androidx.activity.result.ActivityResultRegistry getActivityResultRegistry();

}
