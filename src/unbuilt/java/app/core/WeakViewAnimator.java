/*
 * Forwards alpha, translationY, duration, cancel and listener calls to a view's
 * ViewPropertyAnimator through a WeakReference. Holding this object does not keep the view alive,
 * and once the view has been collected every call does nothing. Each call fetches view.animate()
 * again, and those calls act on the same animator of that view.
 */
package app.core;

import android.view.View;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public final class WeakViewAnimator {
  public final WeakReference<View> viewRef;

  public WeakViewAnimator(@NotNull View view) {
    this.viewRef = new WeakReference<>(view);
  }

  public final void animateAlpha(float alpha) {
    var view = this.viewRef.get();
    if (view != null) {
      view.animate().alpha(alpha);
    }
  }

  public final void cancelAnimation() {
    var view = this.viewRef.get();
    if (view != null) {
      view.animate().cancel();
    }
  }

  public final void animateDuration(long duration) {
    var view = this.viewRef.get();
    if (view != null) {
      view.animate().setDuration(duration);
    }
  }

  public final void setAnimationListener(Lifecycle listener) {
    var view = this.viewRef.get();
    if (view != null) {
      if (listener != null) {
        // A non-null Lifecycle is wrapped in an AnimatorListenerBridge together with the view;
        // passing null clears any listener set earlier on the animator.
        view.animate().setListener(new AnimatorListenerBridge(listener, view));
      } else {
        view.animate().setListener(null);
      }
    }
  }

  public final void animateTranslationY(float translationY) {
    var view = this.viewRef.get();
    if (view != null) {
      view.animate().translationY(translationY);
    }
  }
}
