/*
 * A final subclass with no members beyond a public no-argument constructor.
 */
package app.core;

public final class DefaultFragment extends androidx.fragment.app.u {

    public DefaultFragment() {
    }
}
