/*
 * Tint holding one int alpha, with a no-argument constructor supplying a fixed default.
 */
package app.core;

public final class AlphaTint extends BaseTint {
    public final int alpha;

    public AlphaTint(int i) {
        this.alpha = i;
    }

    public AlphaTint() {
        this(-256);
    }
}
