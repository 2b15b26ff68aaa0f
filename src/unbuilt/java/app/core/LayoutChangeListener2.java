/*
 * Layout-change listener with two modes set by its constructor. Mode 0 measures a words panel once
 * and shows its hint. Mode 1 reports a view to a VisibilityTracker on every layout that happens
 * while the view is visible.
 */
package app.core;

import android.view.View;

public final class LayoutChangeListener2 implements View.OnLayoutChangeListener {
    
    public final int kind;
    public final Object target;
    public final Object owner;

    public LayoutChangeListener2(ChooseWordsAdapter chooseWordsAdapter, KnowWordsPanel knowWordsPanel) {
        this.kind = 0;
        this.target = chooseWordsAdapter;
        this.owner = knowWordsPanel;
    }

    public LayoutChangeListener2(VisibilityTracker visibilityTracker, View view) {
        this.kind = 1;
        this.owner = visibilityTracker;
        this.target = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        Object owner = this.owner;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The listener removes itself first, so only the first layout records
                // collapsedHeight and later layouts leave it untouched.
                v.removeOnLayoutChangeListener(this);
                ((ChooseWordsAdapter) target).collapsedHeight = v.getHeight();
                ChooseWordsAdapter.setHintVisibility((WordInfoBinding) ((KnowWordsPanel) owner).binding, true);
                return;
            default:
                View view = (View) target;
                // 0 is View.VISIBLE, so invisible or gone views are not reported.
                if (view.getVisibility() == 0) {
                    ((VisibilityTracker) owner).trackVisible(view);
                    return;
                }
                return;
        }
    }
}
