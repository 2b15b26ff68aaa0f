/*
 * Fragment manager callback that waits for one specific fragment's view to be created. It then
 * calls e0 on the manager with itself and places the view into a FrameLayout through
 * LevelSession.addViewToContainer.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

public final class FragmentViewDestroyCallback extends WorkDatabaseHelper {
    public final androidx.fragment.app.l targetFragment;
    public final FrameLayout container;

    /**
     * host is not stored; the view is added through the static LevelSession method.
     */
    public FragmentViewDestroyCallback(LevelSession host,
                                       androidx.fragment.app.l targetFragment,
                                       FrameLayout container) {
        this.targetFragment = targetFragment;
        this.container = container;
    }

    /**
     * Once the watched fragment's view exists, stops listening and attaches the view to the container.
     */
    @Override
    public final void onFragmentViewCreated(androidx.fragment.app.u fragmentManager, androidx.fragment.app.l fragment, View view) {
        // Compared by reference, so view creation of any other fragment under the same manager is
        // ignored.
        if (fragment == targetFragment) {
            fragmentManager.e0(this);
            LevelSession.addViewToContainer(view, container);
        }
    }
}
