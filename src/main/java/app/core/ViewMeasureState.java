/*
 * Mutable holder pairing one View with width and height offsets and four inset values, all
 * starting at zero.
 */
package app.core;

import android.view.View;

public final class ViewMeasureState {
    public final View view;
    public int widthOffset;
    public int heightOffset;
    public int leftInset;
    public int topInset;
    public int bottomInset;
    public int rightInset;

    public ViewMeasureState(View view) {
        this.view = view;
    }
}
