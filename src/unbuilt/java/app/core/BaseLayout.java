/*
 * Abstract ConstraintLayout base with a constant defaultValue of 0; its constructor passes null
 * for both superclass arguments.
 */
package app.core;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseLayout extends ConstraintLayout implements NestedScrollListener {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    protected BaseLayout() {
        super(null, null);
    }
}
