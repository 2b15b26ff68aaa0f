/*
 * Wraps three EdgeEffect calls so callers get one entry point whether or not the newer API works.
 * Each method tries the newer call first: the AttributeSet constructor, getDistance and
 * onPullDistance. If that call throws anything, it falls back to the plain constructor, a distance
 * of 0, or onPull.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {
    public static EdgeEffect createEdgeEffect(final Context context, final AttributeSet set) {
        try {
            return new EdgeEffect(context, set);
        }
        catch (final Throwable t) {
            return new EdgeEffect(context);
        }
    }

    public static float getEdgeDistance(final EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        }
        catch (final Throwable t) {
            return 0.0f;
        }
    }

    public static float onEdgePull(final EdgeEffect edgeEffect, final float deltaDistance, final float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        }
        catch (final Throwable t) {
            // The fallback still applies the pull, but it reports 0 because onPull returns no
            // consumed distance.
            edgeEffect.onPull(deltaDistance, displacement);
            return 0.0f;
        }
    }
}
