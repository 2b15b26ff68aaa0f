/*
 * Provider whose delegate is filled in after construction, once only, through setDelegate. get
 * forwards to the delegate.
 */
package app.core;

public final class SetOnceProvider implements LazyBinding {
    public LazyBinding delegate;

    public static void setDelegate(SetOnceProvider setOnceProvider, LazyBinding delegate) {
        // A second assignment is reported as an illegal state, and the first delegate is kept.
        if (setOnceProvider.delegate != null) {
            ErrorReporter.illegalState();
        } else {
            setOnceProvider.delegate = delegate;
        }
    }

    @Override
    public final Object get() {
        Provider provider = this.delegate;
        if (provider != null) {
            return provider.get();
        }
        // Calling get before setDelegate is reported the same way; if that report returns, the
        // caller receives null.
        ErrorReporter.illegalState();
        return null;
    }
}
