/*
 * Mutable holder for four edge sizes, all starting at 0.
 */
package app.core;

public final class Margins {
    public int bottom;
    public int left;
    public int right;
    public int top;
}
