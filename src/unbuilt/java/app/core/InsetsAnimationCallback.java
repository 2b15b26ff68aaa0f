/*
 * Window-insets listener that turns changes in a laid-out view's insets into an inset animation.
 * Each call compares the new insets with the last recorded snapshot, type by type. When some types
 * changed, it builds a 160 ms InsetsAnimation, dispatches prepare, and attaches update and end
 * listeners to a ValueAnimator. That animator goes to an AnimationStarter run on the next
 * pre-draw. Every path forwards the insets to the view, and the new snapshot becomes the baseline
 * for the next call.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class InsetsAnimationCallback implements View.OnApplyWindowInsetsListener {

    public final BaseElement originalListener;
    public InsetsSnapshot lastWindowInsets;

    public InsetsAnimationCallback(View view, BaseElement originalListener) {
        this.originalListener = originalListener;
        WeakHashMap registry = ViewCompatState.registry;
        InsetsSnapshot insets = RootInsets.of(view);
        // The first baseline is the view's root insets, rebuilt with the API 30 or the legacy
        // builder; it is null when the view has none.
        this.lastWindowInsets = insets != null ? (Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30(insets) : new InsetsBuilderLegacy(insets)).build() : null;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // A view that is not yet laid out only records the insets, so the first change after
        // layout is the first one animated.
        if (!v.isLaidOut()) {
            this.lastWindowInsets = InsetsSnapshot.from(v, insets);
            return InsetsAnimationSupport.forwardToView(v, insets);
        }
        InsetsSnapshot insetsCompat = InsetsSnapshot.from(v, insets);
        InsetsCompat compatInsets = insetsCompat.impl;
        InsetsSnapshot h = this.lastWindowInsets;
        if (h == null) {
            WeakHashMap registry = ViewCompatState.registry;
            h = RootInsets.of(v);
            this.lastWindowInsets = h;
        }
        // With no baseline even from the root insets, there is nothing to diff against, so the
        // current insets become the baseline.
        if (h == null) {
            this.lastWindowInsets = insetsCompat;
            return InsetsAnimationSupport.forwardToView(v, insets);
        }
        BaseElement previousListener = InsetsAnimationSupport.findCallback(v);
        // If the view's callback already dispatched these exact insets, they are forwarded without
        // starting another animation.
        if (previousListener != null && Objects.equals((WindowInsets) previousListener.dispatchedInsets, insets)) {
            return InsetsAnimationSupport.forwardToView(v, insets);
        }
        // Collect the inset types whose values changed.
        int typesChanged = 0;
        // Checks the nine single-bit types 1, 2, 4, up to 256, and sets the bit for each type that
        // differs. For example, if only type 8 changed, typesChanged is 8.
        for (int type = 1; type <= 256; type <<= 1) {
            if (!compatInsets.insetsOf(type).equals(h.impl.insetsOf(type))) {
                typesChanged |= type;
            }
        }
        if (typesChanged == 0) {
            return InsetsAnimationSupport.forwardToView(v, insets);
        }
        InsetsSnapshot lastWindowInsets2 = this.lastWindowInsets;
        // When type 8 changed, a larger bottom inset than before selects SHOW_INTERPOLATOR and
        // anything else selects HIDE_INTERPOLATOR; other changes use DEFAULT_INTERPOLATOR. For
        // example, a bottom going from 0 to 700 picks SHOW.
        Interpolator interpolator = (typesChanged & 8) != 0 ? compatInsets.insetsOf(8).bottom > lastWindowInsets2.impl.insetsOf(8).bottom ? InsetsAnimationSupport.SHOW_INTERPOLATOR : InsetsAnimationSupport.HIDE_INTERPOLATOR : InsetsAnimationSupport.DEFAULT_INTERPOLATOR;
        InsetsAnimation animation = new InsetsAnimation(typesChanged, interpolator, 160);
        // The fraction starts at 0 before prepare is dispatched.
        animation.impl.setFraction(0.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animation.impl.durationMillis());
        InsetsValue currentInsets = compatInsets.insetsOf(typesChanged);
        InsetsValue previousInsets = lastWindowInsets2.impl.insetsOf(typesChanged);
        // The bounds take the per-side minimum and maximum of old and new insets for the changed
        // types. For example, a bottom of 0 and then 700 gives a lower bottom of 0 and an upper
        // bottom of 700.
        int lowerLeft = Math.min(currentInsets.left, previousInsets.left);
        int currentTop = currentInsets.top;
        int previousTop = previousInsets.top;
        int lowerTop = Math.min(currentTop, previousTop);
        int currentRight = currentInsets.right;
        int previousRight = previousInsets.right;
        int lowerRight = Math.min(currentRight, previousRight);
        int currentBottom = currentInsets.bottom;
        int previousBottom = previousInsets.bottom;
        InsetsValue lowerBound = InsetsValue.of(lowerLeft, lowerTop, lowerRight, Math.min(currentBottom, previousBottom));
        InsetsValue upperBound = InsetsValue.of(
                Math.max(currentInsets.left, previousInsets.left),
                Math.max(currentTop, previousTop),
                Math.max(currentRight, previousRight),
                Math.max(currentBottom, previousBottom)
        );
        TypedHolder bounds = new TypedHolder(lowerBound, 24, upperBound);
        InsetsAnimationSupport.dispatchPrepare(v, animation, insets, false);
        animator.addUpdateListener(new InsetsUpdateListener(animation, insetsCompat, lastWindowInsets2, typesChanged, v));
        animator.addListener(new AnimationEndListener(v, animation));
        PreDrawHelper.runOnPreDraw(v, new AnimationStarter(v, animation, bounds, animator, 1, false));
        // The current insets become the baseline only after the animation is set up, because the
        // update listener still needs the previous snapshot.
        this.lastWindowInsets = insetsCompat;
        return InsetsAnimationSupport.forwardToView(v, insets);
    }
}
