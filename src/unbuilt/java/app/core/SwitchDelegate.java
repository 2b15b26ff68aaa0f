/*
 * Forwards collect and getFlow to one of two store types picked by kind: 0 means PrimaryStore, and
 * any other value means SecondaryStore. The delegate must match the kind, or the casts throw
 * ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class SwitchDelegate implements KeyedCollector, FlowSource {
    public final int kind;
    public final Object delegate;

    @Override
    public final Object collect(
            String key, Function1 function, ContinuationImpl3 continuation
    ) {
        switch (this.kind) {
            case 0:
                return ((PrimaryStore) delegate).collect(key, function, continuation);
            default:
                return ((SecondaryStore) delegate).collect(key, function, continuation);
        }
    }

    @Override
    public final Database getFlow() {
        // Reads the flow field straight from the store, with no call into it.
        switch (this.kind) {
            case 0:
                return ((PrimaryStore) delegate).flow;
            default:
                return ((SecondaryStore) delegate).flow;
        }
    }

    public SwitchDelegate(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
