/*
 * Edge treatment that draws an arc followed by two line segments into a ShapePath2. It derives all
 * of its offsets from a single value set at construction.
 */
package app.core;

public final class ArcEdgeTreatment extends CoroutineKeys {
    public final float offset;

    public ArcEdgeTreatment(float corners) {
        super(0);
        // The stored offset sits 0.001 below the value passed in.
        offset = corners - 0.001f;
    }


    @Override
    public final void buildEdgePath(float startX, float endX, float y, ShapePath2 shapePath2) {
        // Example: an offset of 10 gives radian ≈ 14.142, so moveX ≈ 7.071 and moveY ≈ 7.071.
        // moveY equals moveX because moveX² is half of offset².
        double radian = Math.sqrt(2.0) * offset;
        float moveX = (float) (radian / 2.0);
        float moveY = (float) Math.sqrt(Math.pow(offset, 2.0) - Math.pow(moveX, 2.0));
        float afterX = endX - moveX;
        // With offset 10, -(radian - offset) ≈ -4.142, so afterY ≈ 2.929.
        float afterY = (float) (-(radian - offset)) + moveY;
        shapePath2.arcTo(afterX, afterY, (float) 270, (float) 0);
        shapePath2.lineTo(endX, (float) (-(radian - offset)));
        shapePath2.lineTo(endX + moveX, (float) (-(radian - offset)) + moveY);
    }
}
