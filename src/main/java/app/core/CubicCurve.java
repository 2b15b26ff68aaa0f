/*
 * Holds one cubic curve segment as two control points and an end point, each a mutable PointF; no
 * start point is stored. The no-argument constructor creates three new points at 0,0, while the
 * three-argument constructor keeps the references it is given. toString prints the end point
 * first, then both controls, each to two decimals.
 */
package app.core;

import android.graphics.PointF;

public final class CubicCurve {
    public final PointF control1;
    public final PointF control2;
    public final PointF endPoint;

    public CubicCurve() {
        this.control1 = new PointF();
        this.control2 = new PointF();
        this.endPoint = new PointF();
    }

    public String toString() {
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", new Object[]{Float.valueOf(this.endPoint.x), Float.valueOf(this.endPoint.y), Float.valueOf(this.control1.x), Float.valueOf(this.control1.y), Float.valueOf(this.control2.x), Float.valueOf(this.control2.y)});
    }

    public CubicCurve(PointF control1, PointF control2, PointF endPoint) {
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
    }
}
