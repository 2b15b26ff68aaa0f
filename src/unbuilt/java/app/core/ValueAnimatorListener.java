/*
 * Forwards each animation frame to owner.update with the start view, the end view and the
 * animator's fraction, which runs from 0 to 1 over the animation.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class ValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    public final  ViewTransition owner;
    public final  View endView;
    public final  View startView;
    
    public ValueAnimatorListener(final ViewTransition owner, final View startView, final View endView)
    {
        this.owner=  owner;
        this.startView = startView;
        this.endView = endView;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator animator)
    {
        final View end = this.endView;
        final float fraction = animator.getAnimatedFraction();
        owner.update(startView,end, fraction);
    }
}
