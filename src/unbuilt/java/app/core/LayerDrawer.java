/*
 * Base for drawing a layer under a parent transform and alpha. Each instance has its own matrix,
 * and one static scratch matrix is shared by all.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class LayerDrawer {
    public static final Matrix sTempMatrix = new Matrix();

    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix parentTransform, DrawLayer layer, int alpha, Canvas canvas);
}
