/*
 * Shape path description holding a name, an index, a style shape and a closed flag. createPath
 * wraps it with the host and layer in a ShapePathContent; the composition argument is not
 * consulted.
 */
package app.core;

public final class ShapePath implements ContentSource {

    public final String name;

    public final int index;

    public final ShapeSource style;
    public final boolean closed;

    public ShapePath(String str, int i, ShapeSource shape, boolean z) {
        this.name = str;
        this.index = i;
        this.style = shape;
        this.closed = z;
    }

    @Override
    public final DrawContent createPath(DrawableHost drawableHost, CompositionData composition, LayerModel layer) {
        return new ShapePathContent(drawableHost, layer, this);
    }

    @Override
    public final String toString() {
        // Builds "ShapePath{name=<name>, index=" and passes it with the index and '}' to
        // TextUtil.appendClosing.
        return TextUtil.appendClosing(new StringBuilder("ShapePath{name=").append(this.name).append(", index="), this.index, '}');
    }
}
