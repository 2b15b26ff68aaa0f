package app.core;

/**
 * Pairs a Fragment with an integer request code, both fixed at construction.
 */
public final class FragmentInfo {
    public final androidx.fragment.app.Fragment fragment;
    public final int requestCode;

    public FragmentInfo(androidx.fragment.app.Fragment fragment, int i) {
        this.requestCode = i;
        this.fragment = fragment;
    }
}
