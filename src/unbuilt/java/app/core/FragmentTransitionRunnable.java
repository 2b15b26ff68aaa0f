/*
 * Runs one of two fragment transition steps chosen by type: 0 starts the postponed enter
 * transition, and any other value calls callStartTransitionListener(false).
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class FragmentTransitionRunnable implements Runnable {
    public final int type;
    public final Fragment fragment;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.fragment.startPostponedEnterTransition();
                return;
            default:
                this.fragment.callStartTransitionListener(false);
                return;
        }
    }

    public FragmentTransitionRunnable(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
