/*
 * A function object, used through its shared INSTANCE, that tests the bounds of a sidecar display
 * feature. The generic invoke casts its argument and calls the typed one.
 */
package app.core;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class DisplayFeatureFilter extends BaseLambda implements Function1 {
    public static final DisplayFeatureFilter INSTANCE = new DisplayFeatureFilter(1);

    public DisplayFeatureFilter(int i) {
        super(i);
    }

    // True when the feature's bounds start at the left or the top edge
    public final Boolean invoke(SidecarDisplayFeature sidecarDisplayFeature) {
        return Boolean.valueOf(sidecarDisplayFeature.getRect().left == 0 || sidecarDisplayFeature.getRect().top == 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a SidecarDisplayFeature fails the cast with ClassCastException.
        return invoke((SidecarDisplayFeature) obj);
    }
}
