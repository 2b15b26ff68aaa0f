/*
 * Abstract FragmentStateException subtype that passes its fragment and message straight to its
 * superclass.
 */
package app.core;

public abstract class FragmentBinding extends FragmentStateException {
    public FragmentBinding(androidx.fragment.app.Fragment fragment, String message) {
        super(fragment, message);
    }
}
