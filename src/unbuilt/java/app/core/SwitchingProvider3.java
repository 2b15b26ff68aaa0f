/*
 * Supplies one of two objects chosen by index: 0 builds a new ComponentEntry on each call, any
 * other index wraps the owner's source.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class SwitchingProvider3 implements Function0 {
    public final ComponentHolder owner;
    public final int index;

    public SwitchingProvider3(ComponentHolder owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new ComponentEntry(this.owner);
            default:
                return SourceAdapter.wrap(this.owner.source);
        }
    }
}
