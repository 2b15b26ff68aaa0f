/*
 * Carries a pixel text size for span styling.
 */
package app.core;

/** A text size in pixels for TypedHolder's span styler. */
public final class SizeStyle extends TextStyle {
    public final int size;

    public SizeStyle(int size) {
        this.size = size;
    }
}
