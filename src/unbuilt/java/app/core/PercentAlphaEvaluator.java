/*
 * Wraps another float callback and turns its percentage result into an alpha value.
 */
package app.core;

public final class PercentAlphaEvaluator extends ValueCallback {
    public final ValueCallback source;

    public PercentAlphaEvaluator(ValueCallback source) {
        super(12);
        this.source = source;
    }

    // Scales a 0-100 percentage to a 0-255 alpha value.
    @Override
    public final Object getValue(FrameInfo frameInfo) {
        Float percent = (Float)this.source.getValue(frameInfo);
        // A null source value stays null; otherwise, for example, 50 becomes 127.5, and the value
        // is not rounded.
        if(percent == null) {
            return null;
        }
        return percent * 2.55f;
    }
}
