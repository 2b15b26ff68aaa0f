/*
 * Zero-argument function that applies one of two RouteSerializerKt functions to a stored
 * KotlinClassRef, chosen by a mode fixed at construction.
 */
package app.core;

import androidx.navigation.serialization.RouteSerializerKt;

import kotlin.jvm.functions.Function0;

public final class RouteSerializerInvoker implements Function0 {
    public final int mode;
    public final KotlinClassRef route;

    public RouteSerializerInvoker(KotlinClassRef route, int mode) {
        this.mode = mode;
        this.route = route;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        KotlinClassRef route = this.route;
        // Only mode 0 calls e; every other mode, such as 1, calls b, and its result is returned.
        switch (mode) {
            case 0:
                return RouteSerializerKt.e(route);
            default:
                return RouteSerializerKt.b(route);
        }
    }
}
