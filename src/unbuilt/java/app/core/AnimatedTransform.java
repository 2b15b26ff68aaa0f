/*
 * Holds optional keyframe animations for anchor point, position, scale, rotation, skew angle and
 * axis, and three opacities, built from a TransformConfig, and composes their current values into
 * an android.graphics.Matrix. addAnimations hands every animation to a container, and setProgress
 * attaches one listener to each animation that exists. applyValueCallback creates or re-targets
 * one animation for a property key. getMatrix and getMatrixForRatio both reset and return the same
 * resultMatrix instance, so a caller that needs the result beyond the next call must copy it.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

public final class AnimatedTransform {
  /**
   * When true, getMatrix takes its rotation from the direction of travel along position and
   * ignores the rotation animation.
   */
  public final boolean autoOrient;

  @Nullable public KeyframeAnimation opacity;
  @Nullable public KeyframeAnimation startOpacity;
  @Nullable public KeyframeAnimation endOpacity;
  @Nullable public KeyframeAnimation anchorPoint;
  @Nullable public KeyframeAnimation position;
  @Nullable public KeyframeAnimation scale;
  @Nullable public KeyframeAnimation rotation;
  @Nullable public FloatKeyframeAnimator skewAngle;
  @Nullable public FloatKeyframeAnimator skewAxis;

  @Nullable public final Matrix skewTranslate;
  @Nullable public final Matrix skewShear;
  @Nullable public final Matrix skewRotate;

  /**
   * Shared output of both matrix methods; each call overwrites what the previous call returned.
   */
  public final Matrix resultMatrix = new Matrix();

  @Nullable public final float[] matrixValues;

  /**
   * Any property that is absent in the config stays null here. Position is taken from
   * getPrimaryProduct, and opacity keeps its default null when the config has none.
   */
  public AnimatedTransform(TransformConfig tConfig) {
    anchorPoint = tConfig.anchorPoint == null ? null : tConfig.anchorPoint.toKeyframeAnimation();
    position = tConfig.position == null ? null : tConfig.position.getPrimaryProduct();
    scale = tConfig.scale == null ? null : tConfig.scale.toKeyframeAnimation();

    rotation = tConfig.rotation == null ? null : tConfig.rotation.toValueHolder();

    skewAngle = tConfig.skewAngle == null ? null : tConfig.skewAngle.toValueHolder();
    autoOrient = tConfig.autoOrient;
    // The three skew matrices and the nine-value scratch array always exist, since a value
    // callback may add a skew angle later. getMatrix touches them only inside its skewAngle check.
    if (skewAngle != null) {
      skewTranslate = new Matrix();
      skewShear = new Matrix();
      skewRotate = new Matrix();
      matrixValues = new float[9];
    } else {
      skewTranslate = new Matrix();
      skewShear = new Matrix();
      skewRotate = new Matrix();
      matrixValues = new float[9];
    }
    skewAxis = tConfig.skewAxis == null ? null : tConfig.skewAxis.toValueHolder();

    if (tConfig.opacity != null) {
      opacity = tConfig.opacity.toKeyframeAnimation();
    }

    startOpacity =
        tConfig.startOpacity != null ? tConfig.startOpacity.toValueHolder() : null;

    endOpacity = tConfig.endOpacity != null ? tConfig.endOpacity.toValueHolder() : null;
  }

  /**
   * Passes every field, including the null ones for absent properties.
   */
  public final void addAnimations(AnimationContainer animationContainer) {
    animationContainer.addAnimation(opacity);
    animationContainer.addAnimation(startOpacity);
    animationContainer.addAnimation(endOpacity);
    animationContainer.addAnimation(anchorPoint);
    animationContainer.addAnimation(position);
    animationContainer.addAnimation(scale);
    animationContainer.addAnimation(rotation);
    animationContainer.addAnimation(skewAngle);
    animationContainer.addAnimation(skewAxis);
  }

  /**
   * Only animations that exist at this moment get the listener; animations created later by
   * applyValueCallback do not get it unless this is called again.
   */
  public final void setProgress(AnimationProgress animationProgress) {
    if (opacity != null) opacity.addUpdateListener(animationProgress);
    if (startOpacity != null) startOpacity.addUpdateListener(animationProgress);
    if (endOpacity != null) endOpacity.addUpdateListener(animationProgress);
    if (anchorPoint != null) anchorPoint.addUpdateListener(animationProgress);
    if (position != null) position.addUpdateListener(animationProgress);
    if (scale != null) scale.addUpdateListener(animationProgress);
    if (rotation != null) rotation.addUpdateListener(animationProgress);
    if (skewAngle != null) skewAngle.addUpdateListener(animationProgress);
    if (skewAxis != null) skewAxis.addUpdateListener(animationProgress);
  }

  /**
   * Set or update the animation to be used for this part of the transform if {@code property} is a
   * transform property.
   */
  public final boolean applyValueCallback(Object property, PathInterpolator callback) {
    // Keys are matched by reference (==), so the exact key object must be passed. An unmatched key
    // changes nothing and returns false. The SIZE_SMALL and SIZE_MEDIUM keys apply only when
    // position is a PathKeyframeAnimation; otherwise the key goes on to be tested against the
    // later branches.
    if (property == DynamicTextDefaults.TEMP_POINT_A) {
      if (anchorPoint == null) {
        anchorPoint = new SimpleKeyframeAnimation(new PointF(), callback);
      } else {
        anchorPoint.setValueCallback(callback);
      }
    } else if (property == DynamicTextDefaults.TEMP_POINT_B) {
      if (position == null) {
        position = new SimpleKeyframeAnimation(new PointF(), callback);
      } else {
        position.setValueCallback(callback);
      }
    } else if (property == DynamicTextDefaults.SIZE_SMALL &&
        position instanceof PathKeyframeAnimation) {
      ((PathKeyframeAnimation) position).xValueCallback = callback;
    } else if (property == DynamicTextDefaults.SIZE_MEDIUM &&
        position instanceof PathKeyframeAnimation) {
      ((PathKeyframeAnimation) position).yValueCallback = callback;
    } else if (property == DynamicTextDefaults.TEMP_MATRIX_HOLDER) {
      if (scale == null) {
        scale = new SimpleKeyframeAnimation(new ScaleFactor(), callback);
      } else {
        scale.setValueCallback(callback);
      }
    } else if (property == DynamicTextDefaults.SCALE_NORMAL) {
      if (rotation == null) {
        rotation = new SimpleKeyframeAnimation(0f, callback);
      } else {
        rotation.setValueCallback(callback);
      }
    } else if (property == Integer.valueOf(3)) {
      if (opacity == null) {
        // A new opacity starts from the int 100, while the start and end opacities below start
        // from the float 100f.
        opacity = new SimpleKeyframeAnimation(100, callback);
      } else {
        opacity.setValueCallback(callback);
      }
    } else if (property == DynamicTextDefaults.STEP_12) {
      if (startOpacity == null) {
        startOpacity =
            new SimpleKeyframeAnimation(100f, callback);
      } else {
        startOpacity.setValueCallback(callback);
      }
    } else if (property == DynamicTextDefaults.STEP_12_1) {
      if (endOpacity == null) {
        endOpacity =
            new SimpleKeyframeAnimation(100f, callback);
      } else {
        endOpacity.setValueCallback(callback);
      }
    } else if (property == DynamicTextDefaults.DEFAULT_SIZE) {
      if (skewAngle == null) {
        // Skew animators are created with a single keyframe of 0, and the callback is then set in
        // both the new and the existing case.
        skewAngle = new FloatKeyframeAnimator(Collections.singletonList(new KeyframeValue(0f)));
      }
      skewAngle.setValueCallback(callback);
    } else if (property == DynamicTextDefaults.DEFAULT_SPACING) {
      if (skewAxis == null) {
        skewAxis = new FloatKeyframeAnimator(Collections.singletonList(new KeyframeValue(0f)));
      }
      skewAxis.setValueCallback(callback);
    } else {
      return false;
    }

    return true;
  }

  /**
   * Clears matrixValues, which is always allocated.
   */
  public final void resetMatrixValues() {
    for (int i = 0; i < 9; i++) {
      matrixValues[i] = 0;
    }
  }

  /**
   * Each pre* call multiplies on the right, so points are transformed in reverse order of the
   * calls: shifted by minus the anchor, scaled, skewed, rotated, then translated by position.
   */
  public final Matrix getMatrix() {
    resultMatrix.reset();

    PointF position = this.position == null ? null : (PointF) this.position.getValue();
    // A zero position adds no translation.
    if (position != null && (position.x != 0f || position.y != 0f)) {
      resultMatrix.preTranslate(position.x, position.y);
    }

    if (autoOrient) {
      if (this.position != null) {
        // With autoOrient and a null position, no rotation is applied at all. Otherwise position
        // is sampled at startProgress and at startProgress + 0.0001, its progress is restored, and
        // the angle is atan2 of the step. For example, a step from (0,0) to (1,1) gives atan2(1,1)
        // = 45 degrees.
        float previousProgress = this.position.startProgress;
        PointF currentPoint = (PointF) this.position.getValue();

        float currentX = currentPoint.x;
        float currentY = currentPoint.y;
        this.position.setProgress(previousProgress + 0.0001f);
        PointF nextPoint = (PointF) this.position.getValue();
        this.position.setProgress(previousProgress);

        float angle =
            (float) Math.toDegrees(Math.atan2(nextPoint.y - currentY, nextPoint.x - currentX));
        resultMatrix.preRotate(angle);
      }
    } else if (rotation != null) {
      // A SimpleKeyframeAnimation gives its value through getValue; any other rotation is cast to
      // FloatKeyframeAnimator and read through getStartValue.
      float rotation = this
          .rotation instanceof SimpleKeyframeAnimation
          ? (Float) this.rotation.getValue()
          : ((FloatKeyframeAnimator) this.rotation).getStartValue();
      if (rotation != 0f) {
        resultMatrix.preRotate(rotation);
      }
    }

    if (skewAngle != null) {
      float angle = skewAngle.getStartValue();
      // skewX = cos(90 - axis) and skewY = sin(90 - axis), in degrees. With no skewAxis the
      // defaults 0 and 1 equal an axis of 0, since cos 90 = 0 and sin 90 = 1.
      float skewX = skewAxis == null ? 0f : (float) Math.cos(Math.toRadians(-skewAxis
          .getStartValue() + 90));
      float skewY = skewAxis == null ? 1f : (float) Math.sin(Math.toRadians(-skewAxis
          .getStartValue() + 90));
      // For example, a skew angle of 45 gives a tangent of 1.
      float skewTan = (float) Math.tan(Math.toRadians(angle));

      // Rotation onto the skew axis.
      resetMatrixValues();
      matrixValues[Matrix.MSCALE_X] = skewX;
      matrixValues[Matrix.MSKEW_X] = skewY;
      matrixValues[Matrix.MSKEW_Y] = -skewY;
      matrixValues[Matrix.MSCALE_Y] = skewX;
      matrixValues[Matrix.MPERSP_2] = 1f;
      skewTranslate.setValues(matrixValues);

      // Shear by the tangent of the skew angle.
      resetMatrixValues();
      matrixValues[Matrix.MSCALE_X] = 1f;
      matrixValues[Matrix.MSKEW_Y] = skewTan;
      matrixValues[Matrix.MSCALE_Y] = 1f;
      matrixValues[Matrix.MPERSP_2] = 1f;
      skewShear.setValues(matrixValues);

      // Rotation back from the skew axis.
      resetMatrixValues();
      matrixValues[Matrix.MSCALE_X] = skewX;
      matrixValues[Matrix.MSKEW_X] = -skewY;
      matrixValues[Matrix.MSKEW_Y] = skewY;
      matrixValues[Matrix.MSCALE_Y] = skewX;
      matrixValues[Matrix.MPERSP_2] = 1f;
      skewRotate.setValues(matrixValues);
      // After these concatenations skewRotate equals skewRotate x skewShear x skewTranslate, so
      // points are turned onto the axis, sheared, and turned back. The combined skew then acts
      // before the rotation.
      skewShear.preConcat(skewTranslate);
      skewRotate.preConcat(skewShear);
      resultMatrix.preConcat(skewRotate);
    }

    if (scale != null) {
      ScaleFactor scale = (ScaleFactor) this.scale.getValue();
      // A scale of (1,1) is skipped because it changes nothing.
      if (scale != null && (scale.scaleX != 1f || scale.scaleY != 1f)) {
        resultMatrix.preScale(scale.scaleX, scale.scaleY);
      }
    }

    if (anchorPoint != null) {
      PointF anchor = (PointF) anchorPoint.getValue();
      if (anchor != null && (anchor.x != 0.0f || anchor.y != 0.0f)) {
        resultMatrix.preTranslate(-anchor.x, -anchor.y);
      }
    }


    return resultMatrix;
  }

  /**
   * Scales the transform by ratio: the translation is multiplied by ratio, the scale is raised to
   * the power ratio, and the rotation angle is multiplied by ratio around the anchor point. For
   * example, a scale of 4 at ratio 0.5 gives 2, and ratio 0 gives the identity for all three. Skew
   * and autoOrient are not used here.
   */
  public final Matrix getMatrixForRatio(float ratio) {
    PointF position = this.position == null ? null : (PointF) this.position.getValue();
    ScaleFactor scale = this.scale == null ? null : (ScaleFactor) this.scale.getValue();
    resultMatrix.reset();
    if (position != null) {
      resultMatrix.preTranslate(position.x * ratio, position.y * ratio);
    }
    if (scale != null) {
      double prevScaleX = scale.scaleX;
      double prevScaleY = scale.scaleY;
      resultMatrix.preScale(
          (float) Math.pow(prevScaleX, ratio), (float) Math.pow(prevScaleY, ratio));
    }
    if (rotation != null) {
      float rotation = (Float) this.rotation.getValue();
      PointF anchorPoint = this.anchorPoint == null ? null : (PointF) this.anchorPoint.getValue();
      float anchorX = anchorPoint == null ? 0f : anchorPoint.x;
      float anchorY = anchorPoint == null ? 0f : anchorPoint.y;
      resultMatrix.preRotate(rotation * ratio, anchorX, anchorY);
    }
    return resultMatrix;
  }
}
