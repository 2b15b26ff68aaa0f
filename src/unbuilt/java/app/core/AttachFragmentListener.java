/*
 * Forwards a fragment-attach callback to the wrapped fragment's onAttachFragment, passing the
 * attached fragment and dropping the fragment manager.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class AttachFragmentListener implements FragmentAttachCallback {
    public final Fragment fragment;

    public AttachFragmentListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAttachFragment(androidx.fragment.app.u fragmentManager, Fragment fragment) {
        this.fragment.onAttachFragment(fragment);
    }
}
