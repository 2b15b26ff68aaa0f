package app.core;

/**
 * Mutable holder for enabled and visible flags and an integer width and height, which start as
 * false and zero.
 */
public final class ViewportState {

    public boolean isEnabled;

    public boolean isVisible;

    public int width;

    public int height;
}
