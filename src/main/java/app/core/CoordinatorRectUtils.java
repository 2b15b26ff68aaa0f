/*
 * Maps a descendant view's local bounds into a CoordinatorLayout's coordinate space.
 * getDescendantMatrix walks up the parent chain and builds one matrix from each level's position,
 * scroll and own transform. getDescendantRect fills the rect with the view's size, runs it through
 * that matrix and rounds the result back to integers. A Matrix and a RectF are cached per thread,
 * so repeated calls on one thread reuse the same two objects instead of allocating.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorRectUtils {
    /**
     * Filled lazily on first use in each thread; every thread gets its own instance, so callers on
     * different threads never share scratch state.
     */
    public static final ThreadLocal matrixCache;
    public static final ThreadLocal rectFCache;

    static {
        matrixCache = new ThreadLocal();
        rectFCache = new ThreadLocal();
    }

    public static void getDescendantRect(final CoordinatorLayout coordinatorLayout, final View view, final Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        final Matrix matrix = (Matrix) CoordinatorRectUtils.matrixCache.get();
        Matrix descendantMatrix;
        // A cached matrix still holds the previous call's transform, so it must be reset; without
        // that the transforms would pile up.
        if (matrix == null) {
            descendantMatrix = new Matrix();
            CoordinatorRectUtils.matrixCache.set(descendantMatrix);
        } else {
            descendantMatrix = matrix;
            matrix.reset();
        }
        getDescendantMatrix(coordinatorLayout, view, descendantMatrix);
        RectF mappedRect = (RectF) CoordinatorRectUtils.rectFCache.get();
        if (mappedRect == null) {
            mappedRect = new RectF();
            CoordinatorRectUtils.rectFCache.set(mappedRect);
        }
        mappedRect.set(rect);
        descendantMatrix.mapRect(mappedRect);
        // Adding 0.5 before the int cast rounds non-negative edges to the nearest pixel, e.g. 10.6
        // becomes 11 and 10.4 becomes 10.
        rect.set((int) (mappedRect.left + 0.5f), (int) (mappedRect.top + 0.5f), (int) (mappedRect.right + 0.5f), (int) (mappedRect.bottom + 0.5f));
    }

    public static void getDescendantMatrix(final CoordinatorLayout coordinatorLayout, final View view, final Matrix matrix) {
        final ViewParent parent = view.getParent();
        // The walk stops at the coordinator or at a non-View parent, so the coordinator's own
        // offset is never included. Ancestors are applied first, so a point is mapped child-first:
        // own matrix, own left/top, parent scroll, then the parent's own terms.
        if (parent instanceof View && parent != coordinatorLayout) {
            final View parentView = (View) parent;
            getDescendantMatrix(coordinatorLayout, parentView, matrix);
            matrix.preTranslate((float) (-parentView.getScrollX()), (float) (-parentView.getScrollY()));
        }
        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
