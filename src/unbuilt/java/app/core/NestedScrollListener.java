/*
 * Callback for a target view's nested scroll events, given two coordinate pairs, the scroll axes
 * and an int array.
 */
package app.core;

import android.view.View;

public interface NestedScrollListener extends NestedScrollCallback {

    void onNestedScroll(View target,
                        int offsetX,
                        int offsetY,
                        int fallbackX,
                        int fallbackY,
                        int nestedScrollAxes,
                        int[] consumedKeyframes);
}
