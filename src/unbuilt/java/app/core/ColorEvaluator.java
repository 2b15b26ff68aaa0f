package app.core;

import android.animation.TypeEvaluator;

/**
 * Blends two packed ARGB colours for animation: alpha is blended directly, while red, green and
 * blue are blended in linear light and then converted back.
 */
public abstract class ColorEvaluator implements TypeEvaluator {
   // Blends the channels in linear space (gamma 2.2) and converts the result back.
   public static Integer interpolateColor(float fraction, Integer startValue, Integer endValue) {
      // Unboxing throws NullPointerException if either colour is null.
      int start = startValue;
      // The arithmetic shift copies the sign bit for alpha values of 128 and above; masking with
      // 0xff keeps the channel within 0 to 255.
      float startA = (start >> 24 & 0xff) / 255.0F;
      int end = endValue;
      // Each channel is raised to 2.2; for example, a channel of 128 gives (128/255)^2.2 ≈ 0.220.
      float startR = (float) Math.pow((start >> 16 & 0xff) / 255.0F, 2.2);
      float startG = (float) Math.pow((start >> 8 & 0xff) / 255.0F, 2.2);
      float startB = (float) Math.pow((start & 0xff) / 255.0F, 2.2);
      float endR = (float) Math.pow((end >> 16 & 0xff) / 255.0F, 2.2);
      float endG = (float) Math.pow((end >> 8 & 0xff) / 255.0F, 2.2);
      float endB = (float) Math.pow((end & 0xff) / 255.0F, 2.2);
      // All four channels go through Formatter.interpolate with the same argument pattern: end
      // value, start value, fraction, start value.
      float alpha = Formatter.interpolate((end >> 24 & 0xff) / 255.0F, startA, fraction, startA);
      float linearR = Formatter.interpolate(endR, startR, fraction, startR);
      float linearG = Formatter.interpolate(endG, startG, fraction, startG);
      float linearB = Formatter.interpolate(endB, startB, fraction, startB);
      // 0.4545… is 1/2.2, which undoes the earlier power: 0.220 raised to it gives ≈ 0.502, times
      // 255 ≈ 128.
      float red = (float) Math.pow(linearR, 0.45454545454545453) * 255.0F;
      float green = (float) Math.pow(linearG, 0.45454545454545453) * 255.0F;
      float blue = (float) Math.pow(linearB, 0.45454545454545453) * 255.0F;
      // Alpha is rounded and moved to bits 24 to 31.
      int alphaBits = Math.round(alpha * 255.0F) << 24;
      // The rounded channels are shifted into place, red at 16 and green at 8, and OR-ed with the
      // alpha bits.
      int argb = Math.round(red) << 16 | alphaBits | Math.round(green) << 8;
      // Blue fills the lowest byte, which completes the ARGB int that is returned boxed.
      return Math.round(blue) | argb;
   }
}
