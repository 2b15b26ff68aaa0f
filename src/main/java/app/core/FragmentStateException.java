/*
 * Abstract unchecked exception that carries a message and keeps the Fragment it concerns in a
 * public final field, so handlers can read it.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

public abstract class FragmentStateException extends RuntimeException {

    @NotNull
    public final androidx.fragment.app.Fragment fragmentManager;

    public FragmentStateException(@NotNull androidx.fragment.app.Fragment fragmentManager, @NotNull String message) {
        super(message);
        this.fragmentManager = fragmentManager;
    }
}
