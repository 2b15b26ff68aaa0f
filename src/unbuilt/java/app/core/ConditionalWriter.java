/*
 * SwitchingObserver whose appendQuoted either keeps the superclass behaviour or writes the string
 * straight to the TextSink payload, as chosen at construction.
 */
package app.core;

public final class ConditionalWriter extends SwitchingObserver {
    public final boolean delegateToSuper;

    public ConditionalWriter(TextSink target, boolean delegateToSuper) {
        super(target, 4, false);
        this.delegateToSuper = delegateToSuper;
    }

    @Override // app.core.SwitchingObserver
    public void appendQuoted(String str) {
        // Throws NullPointerException on a null string before either path runs.
        str.getClass();
        if (this.delegateToSuper) {
            super.appendQuoted(str);
        } else {
            ((TextSink) this.payload).append(str);
        }
    }
}
