/*
 * Holds a shadow's radius, offset and colour and turns them into a paint shadow layer. Callers can
 * scale the shadow's alpha by a parent alpha, either per draw or stored in shadowColor, and can
 * map the offset and radius through a Matrix.
 */
package app.core;

import android.graphics.Color;
import android.graphics.Matrix;

public final class ShadowStyle {
    public float radius;
    public float dx;
    public float dy;
    public int shadowColor;
    public float[] pointBuffer;

    public ShadowStyle() {
        this.radius = 0.0f;
        this.dx = 0.0f;
        this.dy = 0.0f;
        this.shadowColor = 0;
    }

    public ShadowStyle(final ShadowStyle shadowStyle) {
        this.radius = 0.0f;
        this.dx = 0.0f;
        this.dy = 0.0f;
        this.shadowColor = 0;
        this.radius = shadowStyle.radius;
        this.dx = shadowStyle.dx;
        this.dy = shadowStyle.dy;
        this.shadowColor = shadowStyle.shadowColor;
        // The copy gets no buffer; transform allocates its own buffer on first use.
        this.pointBuffer = null;
    }

    public final void applyShadow(final int parentAlpha, final ShadowPaint paint) {
        final int alpha = Color.alpha(this.shadowColor);
        final int clampToByte = PathGeometry.clampToByte(parentAlpha);
        final Matrix sMatrix = PathUtils.sMatrix;
        // This works out to about shadowAlpha times the clamped parentAlpha divided by 255,
        // truncated. A parent alpha of 0 gives 0, which clears the shadow.
        final int combinedAlpha = (int)(alpha / 255.0f * clampToByte / 255.0f * 255.0f);
        if (combinedAlpha <= 0) {
            paint.clearShadowLayer();
            return;
        }
        // The radius is kept above zero, because setShadowLayer removes the layer when the radius
        // is 0.
        paint.setShadowLayer(Math.max(this.radius, Float.MIN_VALUE), this.dx, this.dy, Color.argb(combinedAlpha, Color.red(this.shadowColor), Color.green(this.shadowColor), Color.blue(this.shadowColor)));
    }

    public final void applyAlpha(final int parentAlpha) {
        // This changes the stored colour permanently. The alpha products are integers before the
        // float divide: an alpha of 200 and a parent of 128 give round(25600 / 255f) = 100.
        this.shadowColor = Color.argb(Math.round(Color.alpha(this.shadowColor) * PathGeometry.clampToByte(parentAlpha) / 255.0f), Color.red(this.shadowColor), Color.green(this.shadowColor), Color.blue(this.shadowColor));
    }

    public final void transform(final Matrix matrix) {
        float[] pointBuffer = this.pointBuffer;
        // The two-element buffer is allocated on first use and then reused on later calls.
        if (pointBuffer == null) {
            pointBuffer = new float[2];
            this.pointBuffer = pointBuffer;
        }
        final float dx = this.dx;
        final float dy = this.dy;
        pointBuffer[0] = dx;
        pointBuffer[1] = dy;
        // mapVectors ignores the matrix's translation, so only scale, rotation and skew move the
        // offset.
        matrix.mapVectors(pointBuffer);
        final float[] pointBuffer2 = this.pointBuffer;
        this.dx = pointBuffer2[0];
        this.dy = pointBuffer2[1];
        this.radius = matrix.mapRadius(this.radius);
    }
}
