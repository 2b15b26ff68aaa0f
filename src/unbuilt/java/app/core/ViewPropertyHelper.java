/*
 * Abstract float property of some target object, with a static helper that stores a lifecycle
 * owner as a tag on a view.
 */
package app.core;

import android.view.View;

import com.appsflyer.R;

public abstract class ViewPropertyHelper {

    public static final int defaultValue = 0;

    public static final int defaultFlags = 0;

    /**
     * Subclasses decide how the float is read from and written to the target.
     */
    public abstract float getValue(Object target);

    public abstract void setValue(Object target, float value);

    /**
     * A null view throws through getClass before any tag is set.
     */
    public static final void setLifecycleOwner(View view, LifecycleHost owner) {
        view.getClass();
        // The owner is stored under the view_tree_lifecycle_owner tag key, so code that reads that
        // key finds it; passing null stores null.
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }
}
