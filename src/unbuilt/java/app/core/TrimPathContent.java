/*
 * Shape content for a trim path: animated start, end and offset values plus a reversed flag.
 * createContent turns it into a TrimPathEffect for the given layer and ignores the host and
 * composition.
 */
package app.core;

public final class TrimPathContent implements ContentSource {
    public final AnimatableFloat end;
    public final int index;
    public final boolean reversed;
    public final AnimatableFloat start;

    public final AnimatableFloat offset;

    public TrimPathContent(String str, int i, AnimatableFloat start, AnimatableFloat end, AnimatableFloat offset, boolean z) {
        this.index = i;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.reversed = z;
    }

    @Override
    public final DrawingContent createContent(AnimationDrawableHost host, AnimationComposition composition, ShapeLayer layer) {
        return new TrimPathEffect(layer, this);
    }

    @Override
    public final String toString() {
        // Only start, end and offset are printed; index and reversed are left out.
        return "Trim Path: {start: " + this.start + ", end: " + this.end + ", offset: " + this.offset + "}";
    }
}
