/*
 * No-argument function over a ScopeOwner: mode 0 makes a new ScopeProvider for it on each call,
 * and any other mode returns the owner's build() result.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class LazyFactory2 implements Function0 {
    public final int mode;
    public final ScopeOwner owner;

    public LazyFactory2(ScopeOwner owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ScopeOwner scopeOwner = this.owner;
        switch (this.mode) {
            case 0:
                return new ScopeProvider(scopeOwner);
            default:
                return scopeOwner.build();
        }
    }
}
