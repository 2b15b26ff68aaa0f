package app.core;

/**
 * A single-method callback with no arguments.
 */
public interface Action {
    void perform();
}
