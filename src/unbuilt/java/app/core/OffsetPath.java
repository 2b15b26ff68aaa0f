/*
 * Edge shape that subtracts offsetY from the second coordinate, then delegates to a base shape; it
 * reports itself as offset.
 */
package app.core;

public final class OffsetPath extends CoroutineKeys {
    public final EdgeShape basePath;
    public final float offsetY;

    public OffsetPath(final EdgeShape basePath, final float offsetY) {
        super(0);
        this.basePath = basePath;
        this.offsetY = offsetY;
    }

    @Override
    public final boolean isOffset() {
        return true;
    }

    @Override
    public final void curveTo(final float n, float fn, final float n2, final PathBuilder pathBuilder) {
        // E.g. with offsetY 4, an fn of 10 reaches appendEdge as 6.
        fn -= this.offsetY;
        this.basePath.appendEdge(n, fn, n2, pathBuilder);
    }
}
