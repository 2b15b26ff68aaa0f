/*
 * Drawing step that holds a list of other LayerDrawer steps and draws each one, in list order, on
 * the same canvas and renderer.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShadowGroup extends LayerDrawer {
    public final ArrayList operations;
    public final Matrix transform;

    /**
     * The given list is kept by reference, so later changes to it change what draw iterates.
     */
    public ShadowGroup(ArrayList arrayList, Matrix matrix) {
        this.operations = arrayList;
        this.transform = matrix;
    }

    @Override
    public final void draw(Matrix matrix, ShadowRenderer shadowRenderer, int i, Canvas canvas) {
        // every child is drawn with this group's own matrix
        Iterator it = this.operations.iterator();
        while (it.hasNext()) {
            ((LayerDrawer) it.next()).draw(this.transform, shadowRenderer, i, canvas);
        }
    }
}
