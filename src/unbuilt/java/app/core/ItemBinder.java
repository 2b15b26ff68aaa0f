package app.core;

/** Base class for item binding. */
public abstract class ItemBinder {

    /**
     * Binds the given {@code item} to the {@link ItemHolder} instance.
     */
    public abstract void bind(Object item, ItemHolder holder);
}
