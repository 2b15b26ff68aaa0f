/*
 * A FragmentStateException subtype that only forwards the fragment and the message to its
 * superclass.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class FragmentViewModelFactory extends FragmentStateException {
    public FragmentViewModelFactory(Fragment fragment, String message) {
        super(fragment, message);
    }
}
