/*
 * An exception that passes a fragment and a message to FragmentStateException.
 */
package app.core;

public final class FragmentSession extends FragmentStateException {
    public FragmentSession(androidx.fragment.app.Fragment fragment, String message) {
        super(fragment, message);
    }
}
