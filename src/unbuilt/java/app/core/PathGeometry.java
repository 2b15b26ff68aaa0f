/*
 * Static geometry helpers. appendContour rebuilds a Path from a contour of cubic curves, and
 * resolvePath adds a resolved key path to a list when a content name matches. The rest are numeric
 * helpers for adding points, clamping, floor modulo and interpolation. appendContour keeps its
 * running end point in the shared static tmpPoint.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class PathGeometry {

    public static final PointF tmpPoint = new PointF();

    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    public static void appendContour(ShapeContour contour, Path path) {
        // Resetting first means the path holds only this contour afterwards.
        path.reset();
        PointF initialPoint = contour.initialPoint;
        path.moveTo(initialPoint.x, initialPoint.y);
        float startX = initialPoint.x;
        float startY = initialPoint.y;
        // lastPoint follows the end of the previous segment, which is what the straight-line test
        // compares the first control point against.
        PointF lastPoint = tmpPoint;
        lastPoint.set(startX, startY);
        for (int i = 0; i < contour.curves.size(); i++) {
            CubicCurve cubicCurve = (CubicCurve) contour.curves.get(i);
            PointF control1 = cubicCurve.controlPoint1;
            PointF control2 = cubicCurve.controlPoint2;
            PointF vertex = cubicCurve.vertex;
            // Degenerate control points mean a straight segment.
            if (control1.equals(lastPoint) && control2.equals(vertex)) {
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(control1.x, control1.y, control2.x, control2.y, vertex.x, vertex.y);
            }
            lastPoint.set(vertex.x, vertex.y);
        }
        // A closed contour gets a final segment back to the initial point.
        if (contour.closed) {
            path.close();
        }
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * For example, 300 becomes 255 and -5 becomes 0.
     */
    public static int clampToByte(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /**
     * Both floats are truncated to int, and the quotient is rounded toward negative infinity, so
     * the result takes the divisor's sign. For example, -7 and 3 give quotient -3 and result 2,
     * where % would give -1. A divisor that truncates to 0 throws ArithmeticException.
     */
    public static int floorMod(float dividend, float divisor) {
        int x = (int) dividend;
        int y = (int) divisor;
        int quotient = x / y;
        boolean signsDiffer = !((x ^ y) >= 0);
        int remainder = x % y;
        if (signsDiffer && remainder != 0) {
            quotient--;
        }
        return x - (y * quotient);
    }

    public static float lerp(float start, float end, float fraction) {
        return Formatter.blend(end, start, fraction, start);
    }

    /**
     * When keyPath fully matches the content name at depth, a new path is added:
     * currentPartialKeyPath plus that name, with resolvedContent set to the content. When it does
     * not match, the accumulator is unchanged.
     */
    public static void resolvePath(ContentPath keyPath, int depth, ArrayList accumulator, ContentPath currentPartialKeyPath, PathContent content) {
        if (keyPath.fullyMatches(depth, content.getName())) {
            String name = content.getName();
            ContentPath extendedPath = new ContentPath(currentPartialKeyPath);
            extendedPath.keys.add(name);
            ContentPath resolvedPath = new ContentPath(extendedPath);
            resolvedPath.resolvedContent = content;
            accumulator.add(resolvedPath);
        }
    }
}
