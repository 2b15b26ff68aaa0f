/*
 * Supplies a value for an owner only when invoked; kind picks which value is produced.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class LazyValue implements Function0 {
    public final int kind;
    public final LazyOwner owner;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        LazyOwnerBase lazyOwner = this.owner;
        // Kind 0 returns the host registry's current state, or a default entry keyed
        // StateKeys.DEFAULT when there is none. Any other kind returns OwnerStates.create(owner,
        // true).
        switch (kind) {
            default:
                return OwnerStates.create(lazyOwner, true);
            case 0:
                StateEntry entry = lazyOwner.requireHost().getStateRegistry().getCurrentState();
                return entry == null ? StateEntries.createDefault(lazyOwner.requireHost().getStateRegistry(), StateKeys.DEFAULT) : entry;
        }

    }

    public LazyValue(LazyOwner lazyOwner, int kind) {
        this.kind = kind;
        this.owner = lazyOwner;
    }
}
