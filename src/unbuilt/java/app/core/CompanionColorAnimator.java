/*
 * Listens to a ValueAnimator and pushes each frame's animated value onto the companion view's
 * binding target. The kind chosen at construction picks the property: 0 and 2 tint the background,
 * while 1 and any other value set the text color and tint the compound drawables to the same
 * color.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.daldano.common.ui.companion.AiCompanionView;

public final class CompanionColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final AiCompanionView view;

    public CompanionColorAnimator(AiCompanionView aiCompanionView, int i) {
        this.kind = i;
        this.view = aiCompanionView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        AiCompanionView companionView = this.view;
        // Kinds without a case fall to default, which behaves like kind 1.
        switch (this.kind) {
            case 0:
                int i = AiCompanionView.LOAD_MARKER;
                // The animated value is cast to Integer, so the animator must produce int values;
                // any other type throws ClassCastException.
                companionView.binding.target.setBackgroundTintList(ColorStateList.valueOf(((Integer) animation.getAnimatedValue()).intValue()));
                return;
            case 1:
                int i2 = AiCompanionView.LOAD_MARKER;
                AiCompanionBinding aiCompanionBinding = companionView.binding;
                aiCompanionBinding.target.setTextColor(((Integer) animation.getAnimatedValue()).intValue());
                // The drawable tint uses the same frame value as the text, so icon and label
                // change together.
                aiCompanionBinding.target.setCompoundDrawableTintList(ColorStateList.valueOf(((Integer) animation.getAnimatedValue()).intValue()));
                return;
            case 2:
                int i3 = AiCompanionView.LOAD_MARKER;
                companionView.binding.target.setBackgroundTintList(ColorStateList.valueOf(((Integer) animation.getAnimatedValue()).intValue()));
                return;
            default:
                int i4 = AiCompanionView.LOAD_MARKER;
                AiCompanionBinding aiCompanionBinding2 = companionView.binding;
                aiCompanionBinding2.target.setTextColor(((Integer) animation.getAnimatedValue()).intValue());
                aiCompanionBinding2.target.setCompoundDrawableTintList(ColorStateList.valueOf(((Integer) animation.getAnimatedValue()).intValue()));
                return;
        }
    }
}
