/*
 * Image span that centers its drawable vertically on the text line instead of resting it on the
 * baseline. getSize stretches the line's font metrics to the drawable's height around the text's
 * middle and reports the drawable's right edge as the span width. draw moves the canvas so the
 * drawable's middle lands on that same point.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class DrawableImageSpan extends ImageSpan {
   @Override
   public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      Drawable drawable = this.getDrawable();
      // The translate is undone by restore, so text and spans drawn after this one keep their own
      // positions.
      canvas.save();
      Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
      // Worked example: ascent -20, descent 5, drawable height 30, baseline y 100. The offset is
      // 100 + 5 - 12 - 15 = 78, so the drawable spans 78 to 108 with its middle at 93, next to the
      // text middle of 92.5.
      int descent = metrics.descent;
      // centers the drawable on the middle of the text line
      canvas.translate(x, (float)(y + descent - (descent - metrics.ascent) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2));
      drawable.draw(canvas);
      canvas.restore();
   }

   @Override
   public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
      Rect bounds = this.getDrawable().getBounds();
      if (fm != null) {
         Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
         int descent = metrics.descent;
         int ascent = metrics.ascent;
         int height = bounds.bottom - bounds.top;
         // With ascent -20, descent 5 and height 30, center is 12 - 20 = -8 and halfHeight is 15.
         // Top and ascent become -23, and descent and bottom become 7, all relative to the
         // baseline.
         int center = (descent - ascent) / 2 + ascent;
         int halfHeight = height / 2;
         fm.top = center - halfHeight;
         fm.ascent = center - halfHeight;
         fm.descent = center + halfHeight;
         fm.bottom = center + halfHeight;
      }

      // The span width is bounds.right, which equals the drawable's width only when bounds.left is
      // 0.
      return bounds.right;
   }

   public DrawableImageSpan(Context context, int resourceId) {
      super(context, resourceId);
   }
}
