/*
 * Maps a rectangle from a descendant view's coordinates into an ancestor's by composing each
 * view's position, scroll and transform on the way up, with one Matrix and RectF cached per
 * thread.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewMatrixUtils {
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectFCache = new ThreadLocal();

    /**
     * Parents are handled before this view, so a point is mapped through the view's own matrix,
     * then its left and top, then minus the parent's scroll, then the parent's chain; the walk
     * stops at viewParent or at a parent that is not a View.
     */
    public static void computeMatrixToAncestor(ViewParent viewParent, View view, Matrix matrix) {
        Object parent = view.getParent();
        if ((parent instanceof View) && parent != viewParent) {
            View parentView = (View) parent;
            computeMatrixToAncestor(viewParent, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (viewMatrix.isIdentity()) {
            return;
        }
        matrix.preConcat(viewMatrix);
    }

    public static void getDescendantRect(ViewGroup viewGroup, View view, Rect rect) {
        Matrix matrix = (Matrix) matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            matrix.reset();
        }
        computeMatrixToAncestor(viewGroup, view, matrix);
        RectF rectF = (RectF) rectFCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFCache.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Edges are rounded by adding 0.5 and truncating: 10.4 gives 10, 10.6 gives 11.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }
}
