/*
 * Each call to invoke returns a value picked by kind. Kind 0 builds a new DialogListAdapter with
 * one registered item factory, kind 1 yields TRUE, and every other kind yields Unit.a.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each call creates a new adapter, so no two callers share one.
                ListAdapterBase adapter = new DialogListAdapter();
                adapter.register(new DialogItemFactory(6));
                return adapter;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Unit.a;
            case 3:
                return Unit.a;
            default:
                return Unit.a;
        }
    }
}
