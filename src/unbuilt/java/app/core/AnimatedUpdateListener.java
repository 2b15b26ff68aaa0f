/*
 * Applies each frame of a ValueAnimator to one target chosen by kind. The targets are the
 * interpolation of a bottom sheet's shape drawable, the alpha of a scrollbar's thumb and track, a
 * tab layout's horizontal scroll, a value passed into a text input layout, or a text view's scale.
 * The target is stored untyped and cast for each kind, so kind and target must agree or the cast
 * throws.
 */
package app.core;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatedUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    public AnimatedUpdateListener(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kinds 0 to 3 are listed; any other value scales a text view.
        switch (kind) {
            case 0:
                float interpolation = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SheetShapeDrawable shapeDrawable = ((BottomSheetBehavior) target).y;
                if (shapeDrawable != null) {
                    SheetShapeState shapeState = shapeDrawable.state;
                    // An unchanged value returns early, so the path and shadow are not marked
                    // stale and redrawn for nothing.
                    if (shapeState.interpolation != interpolation) {
                        shapeState.interpolation = interpolation;
                        shapeDrawable.pathStale = true;
                        shapeDrawable.shadowStale = true;
                        shapeDrawable.invalidateSelf();
                    }
                }
                return;
            case 1:
                // The animated fraction from 0 to 1 becomes an alpha from 0 to 255. For example,
                // 0.5 gives 127.5, which the cast cuts to 127.
                int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                ScrollbarController scroller = (ScrollbarController) target;
                scroller.thumbDrawable.setAlpha(alpha);
                scroller.trackDrawable.setAlpha(alpha);
                // The host view is invalidated so the new alpha is drawn.
                scroller.hostView.invalidate();
                return;
            case 2:
                ((TabLayout) target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            case 3:
                ((TextInputLayout) target).M0.m(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                // The same animated value sets both axes, so the text view grows or shrinks
                // evenly.
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                TextView textView = (TextView) target;
                textView.setScaleX(scale);
                textView.setScaleY(scale);
                return;
        }
    }
}
