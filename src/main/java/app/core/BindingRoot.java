/*
 * Contract for bindings that hand back their top-level view through getRoot.
 */
package app.core;

import android.view.View;

public interface BindingRoot {
    View getRoot();
}
