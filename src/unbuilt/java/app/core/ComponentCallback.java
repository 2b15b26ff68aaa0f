/*
 * Zero-argument Kotlin function bound to a SessionComponent, where an int fixed at construction
 * picks which static accessor it calls.
 */
package app.core;

import com.caltalia.sdk.internal.SessionComponent;

import kotlin.jvm.functions.Function0;

public final class ComponentCallback implements Function0 {
    public final int kind;
    public final SessionComponent component;

    public ComponentCallback(SessionComponent sessionComponent, int i) {
        this.kind = i;
        this.component = sessionComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        SessionComponent sessionComponent = this.component;
        // kind 0 calls b, 1 calls a, and any other value, not only 2, falls to c; each result is
        // returned unchanged.
        switch (i) {
            case 0:
                return SessionComponent.b(sessionComponent);
            case 1:
                return SessionComponent.a(sessionComponent);
            default:
                return SessionComponent.c(sessionComponent);
        }
    }
}
