/*
 * Float property whose kind picks the target. Kind 0 reads and writes a ProgressDrawable's
 * indicator fraction scaled by 10000, and other kinds pass through to MaterialButton.a and
 * MaterialButton.b. Setting kind 0 also drives the wave amplitude when waves are enabled: the
 * level decides between full and zero amplitude, and an animator, created on the drawable the
 * first time it is needed, eases between the two.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.appsflyer.R;
import com.google.android.material.button.MaterialButton;

public final class MaterialButtonProperty extends ViewPropertyHelper {
   public final int kind;

   public MaterialButtonProperty(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final float getValue(Object target) {
      switch(this.kind) {
      case 0:
         // A fraction of 0.25 reads as 2500.
         return ((ProgressDrawable)target).indicatorState.fraction * 10000.0F;
      default:
         float value = MaterialButton.a((MaterialButton)target);
         return value;
      }
   }

   @Override
   public final void setValue(Object target, float value) {
      switch(this.kind) {
      case 0:
         ProgressDrawable drawable = (ProgressDrawable)target;
         // The same factor is applied in reverse, so 2500 stores 0.25. The level is the raw value
         // truncated to int.
         drawable.indicatorState.fraction = value / 10000.0F;
         drawable.invalidateSelf();
         int level = (int)value;
         // When the spec reports waves disabled, nothing past the fraction update and redraw
         // happens.
         if (!drawable.spec.isWaveEnabled(true)) {
            return;
         }

         Context context = drawable.context;
         // Built once per drawable: a 500 ms animator from 0 to 1. The standard and
         // emphasized-accelerate interpolators are resolved from theme attributes, with linear as
         // the fallback. The animator's own interpolator is cleared, and the one for each
         // direction is placed in amplitudeInterpolator below.
         if (drawable.amplitudeAnimator == null) {
            LinearInterpolator linear = Interpolators.LINEAR;
            drawable.standardInterpolator = OptionsViewHost.resolveInterpolator(context, R.attr.motionEasingStandardInterpolator, linear);
            drawable.accelerateInterpolator = OptionsViewHost.resolveInterpolator(context, R.attr.motionEasingEmphasizedAccelerateInterpolator, linear);
            ValueAnimator animator = new ValueAnimator();
            drawable.amplitudeAnimator = animator;
            animator.setDuration(500L);
            drawable.amplitudeAnimator.setFloatValues(new float[]{0.0F, 1.0F});
            drawable.amplitudeAnimator.setInterpolator(null);
            drawable.amplitudeAnimator.addUpdateListener(new UpdateListener(4, drawable));
         }

         // Full amplitude only while the level lies within [1000, 9000].
         float amplitude;
         // For example, levels 500 and 9500 give 0 and level 5000 gives 1. Because of truncation,
         // 999.9 counts as 999 and gives 0.
         if ((float)level < 1000.0F || (float)level > 9000.0F) {
            amplitude = 0.0F;
         } else {
            amplitude = 1.0F;
         }

         float currentAmplitude = drawable.targetAmplitude;
         ValueAnimator animator = drawable.amplitudeAnimator;
         // When the target changes, any running animation is cancelled. The animator then runs
         // forward toward 1 with the standard interpolator, or in reverse toward 0 with the
         // accelerate interpolator.
         if (amplitude != currentAmplitude) {
            if (animator.isRunning()) {
               drawable.amplitudeAnimator.cancel();
            }

            drawable.targetAmplitude = amplitude;
            if (amplitude == 1.0F) {
               drawable.amplitudeInterpolator = drawable.standardInterpolator;
               drawable.amplitudeAnimator.start();
            } else {
               drawable.amplitudeInterpolator = drawable.accelerateInterpolator;
               drawable.amplitudeAnimator.reverse();
            }
         } else if (!animator.isRunning()) {
            // Target unchanged and nothing animating: the amplitude fraction is set directly and
            // the drawable redrawn.
            drawable.indicatorState.amplitudeFraction = amplitude;
            drawable.invalidateSelf();
         }

         return;
      default:
         // Any kind other than 0 hands the value to MaterialButton.b unchanged.
         MaterialButton.b((MaterialButton)target, value);
      }
   }
}
