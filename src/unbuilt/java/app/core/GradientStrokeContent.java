/*
 * Draws a stroke filled with an animated linear or radial gradient. Start point, end point and
 * color stops are keyframe animations that the layer advances and that notify this object. At draw
 * time their current progress forms a cache key, and a shader is built only when no shader exists
 * for that key. A value callback on GRADIENT_COLOR can override the stop colors.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientStrokeContent extends StrokeContent {
   /**
    * Number of progress buckets per animation: the composition duration divided by 32, truncated;
    * e.g. a duration of 3200 gives 100, so progress is rounded to steps of 0.01.
    */
   public final int cachedWidth;
   public final GradientAnimation colorStops;
   public final LongCache linearCache;
   public final RectF bounds2;
   public ValueCallbackKeyframeAnimation colorCallback;
   public final GradientAnimation startPoint;
   public final GradientAnimation endPoint;
   public final LongCache radialCache;
   public final String name;
   public final boolean hidden;
   public final int type;

   public GradientStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientStroke stroke) {
      super(lottieDrawable, layer, capTypeOf(stroke), lineJoinTypeOf(stroke), stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.dashOffset);
      this.linearCache = new LongCache();
      this.radialCache = new LongCache();
      this.bounds2 = new RectF();
      this.name = stroke.name;
      this.type = stroke.type;
      this.hidden = stroke.hidden;
      this.cachedWidth = (int) (lottieDrawable.composition.getDuration() / 32.0F);
      // Each animation gets this object as its update listener and is added to the layer, which
      // drives its progress.
      BaseKeyframeAnimation colorAnim = stroke.colors.createAnimation();
      this.colorStops = (GradientAnimation) colorAnim;
      colorAnim.addUpdateListener(this);
      layer.addAnimation(colorAnim);
      BaseKeyframeAnimation startAnim = stroke.startPoint.createAnimation();
      this.startPoint = (GradientAnimation) startAnim;
      startAnim.addUpdateListener(this);
      layer.addAnimation(startAnim);
      BaseKeyframeAnimation endAnim = stroke.endPoint.createAnimation();
      this.endPoint = (GradientAnimation) endAnim;
      endAnim.addUpdateListener(this);
      layer.addAnimation(endAnim);
   }

   private static Paint.Cap capTypeOf(GradientStroke stroke) {
      int capOrdinal = SyntheticHelpers.ordinal(stroke.capType);
      // Ordinal 0 maps to BUTT, 1 to ROUND, and any other to SQUARE.
      return capOrdinal != 0 ? capOrdinal != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
   }

   private static Paint.Join lineJoinTypeOf(GradientStroke stroke) {
      int joinOrdinal = SyntheticHelpers.ordinal(stroke.joinType);
      // Ordinal 0 maps to MITER, 1 to ROUND, 2 to BEVEL; any other yields null.
      return joinOrdinal != 0 ? joinOrdinal != 1 ? joinOrdinal != 2 ? null : Paint.Join.BEVEL : Paint.Join.ROUND : Paint.Join.MITER;
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawContext parentContext) {
      if (this.hidden) return;
      this.getBounds(this.bounds2, parentMatrix, false);
      Shader shader;
      // Type 1 selects a linear gradient; every other type value is drawn as radial.
      if (this.type == 1) shader = linearShader();
      else shader = radialShader();
      // The shader must be on the paint before the superclass draws the path with it.
      this.strokePaint.setShader(shader);
      super.draw(canvas, parentMatrix, parentAlpha, parentContext);
   }

   private Shader linearShader() {
      long hash = this.computeCacheKey();
      LongCache cache = this.linearCache;
      // A shader is reused while all three progress buckets stay the same, so no new gradient
      // object is built each frame.
      Shader shader = (LinearGradient)cache.get(hash);
      if (shader == null) {
         PointF start = (PointF)this.startPoint.getValue();
         PointF end = (PointF)this.endPoint.getValue();
         GradientColor gradientColor = (GradientColor)this.colorStops.getValue();
         int[] colors = this.resolveColors(gradientColor.colors);
         float[] positions = gradientColor.positions;
         // CLAMP repeats the edge colors past the start and end points.
         shader = new LinearGradient(start.x, start.y, end.x, end.y, colors, positions, Shader.TileMode.CLAMP);
         cache.put(hash, (LinearGradient)shader);
      }
      return shader;
   }

   private Shader radialShader() {
      long hash = this.computeCacheKey();
      LongCache cache = this.radialCache;
      Shader shader = (RadialGradient)cache.get(hash);
      if (shader == null) {
         PointF start = (PointF)this.startPoint.getValue();
         PointF end = (PointF)this.endPoint.getValue();
         GradientColor gradientColor = (GradientColor)this.colorStops.getValue();
         int[] colors = this.resolveColors(gradientColor.colors);
         float[] positions = gradientColor.positions;
         float x = start.x;
         float y = start.y;
         // The radius is the start-to-end distance, raised to at least Float.MIN_VALUE because
         // RadialGradient rejects a radius of zero, as happens when both points coincide.
         float radius = Math.max((float)Math.hypot(end.x - x, end.y - y), Float.MIN_VALUE);
         shader = new RadialGradient(x, y, radius, colors, positions, Shader.TileMode.CLAMP);
         cache.put(hash, (RadialGradient)shader);
      }
      return shader;
   }

   /**
    * Combines the three rounded progress values in 31-multiplier hash style, skipping any that
    * round to 0 and giving 17 when all do; e.g. with 100 buckets and progress 0.5, 0.25, 0 the key
    * is 527*50*31*25 = 20421250.
    */
   public final int computeCacheKey() {
      int startPointProgress = Math.round(this.startPoint.progress * (float)this.cachedWidth);
      int endPointProgress = Math.round(this.endPoint.progress * (float)this.cachedWidth);
      int colorStopsProgress = Math.round(this.colorStops.progress * (float)this.cachedWidth);
      int hash = 17;
      if (startPointProgress != 0) {
         hash = 527 * startPointProgress;
      }
      if (endPointProgress != 0) {
         hash *= 31;
         hash *= endPointProgress;
      }
      if (colorStopsProgress != 0) {
         hash *= 31;
         hash *= colorStopsProgress;
      }
      return hash;
   }

   public final int[] resolveColors(int[] inputColors) {
      ValueCallbackKeyframeAnimation callback = this.colorCallback;
      // With a color callback, its colors replace the gradient's: an array of equal length is
      // overwritten in place, so the GradientColor's own array changes; a different length gets a
      // new array.
      if (callback != null) {
         Integer[] callbackColors = (Integer[])callback.getValue();
         int length = inputColors.length;
         int length2 = callbackColors.length;
         int count;
         int i;
         if (length == length2) {
            i = 0;

            for(count = inputColors.length; i < count; ++i) {
               inputColors[i] = callbackColors[i];
            }
         } else {
            inputColors = new int[callbackColors.length];
            i = 0;

            for(count = callbackColors.length; i < count; ++i) {
               inputColors[i] = callbackColors[i];
            }
         }
      }
      return inputColors;
   }

   @Override
   public final void addValueCallback(Object property, LottieValueCallback callback) {
      super.addValueCallback(property, callback);
      // Only one color callback is active: the previous one is removed from the layer before the
      // new one is added and listened to.
      if (property == LottieProperty.GRADIENT_COLOR) {
         ValueCallbackKeyframeAnimation oldColorCallback = this.colorCallback;
         if (oldColorCallback != null) {
            this.layer.removeAnimation(oldColorCallback);
         }
         this.colorCallback = new ValueCallbackKeyframeAnimation(null, callback);
         this.colorCallback.addUpdateListener(this);
         this.layer.addAnimation(this.colorCallback);
      }
   }
}
