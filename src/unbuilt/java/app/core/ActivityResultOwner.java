package app.core;

/**
 * Provides access to a {@link ResultRegistry}.
 */
public interface ActivityResultOwner {

    /**
     * Returns the activity result registry.
     *
     * @return The activity result registry
     */
    ResultRegistry getActivityResultRegistry();

}
