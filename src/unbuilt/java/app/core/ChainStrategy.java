/*
 * Three shared strategies that pick a value from queueBase.converter for a preference store: FIRST
 * takes the first value, LAST the last, and UNSUPPORTED throws on any select.
 */
package app.core;

public final class ChainStrategy extends BoundStrategy {
    public static final ChainStrategy FIRST = new ChainStrategy(0);
    public static final ChainStrategy UNSUPPORTED = new ChainStrategy(1);
    public static final ChainStrategy LAST = new ChainStrategy(2);
    public final int call;

    @Override
    public final SelectedValue select(QueueBase queueBase, PreferenceStore preferenceStore) {
        switch (this.call) {
            case 0:
                return queueBase.converter.first(preferenceStore);
            case 1:
                throw new UnsupportedOperationException("Should not be called");
            // Any call other than 0 and 1 lands here, which is how LAST, with call 2, reaches
            // converter.last.
            default:
                return queueBase.converter.last(preferenceStore);
        }
    }

    public ChainStrategy(int i) {
        super();
        this.call = i;
    }
}
