/*
 * Function0 whose invoke result depends on kind. Kind 0 builds a value through zw0.f from the
 * parameters of target.x() and the scope from target.m0(), kind 1 wraps target.m0() in za2, and
 * any other kind wraps target in ou2.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class IndexedSupplier implements Function0 {
    public final int kind;
    public final y target;

    public IndexedSupplier(y target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        final y target = this.target;
        switch (this.kind) {
            case 0:
                final x63 scope = target.m0();
                u callback = new u(1, this);
                // Reading the field makes sure kh5 is initialised before it is used below.
                mg1 typeMarker = kh5.a;
                // When pg1.f accepts target, kind 0 returns pg1.c with UNABLE_TO_SUBSTITUTE_TYPE
                // and target's text instead of building through zw0.f.
                if (pg1.f(target)) {
                    return pg1.c(og1.UNABLE_TO_SUBSTITUTE_TYPE, target.toString());
                }
                eg5 owner = target.x();
                // A null owner here, or a null scope below, reaches kh5.a with 12 or 13 and then
                // throw null, which raises NullPointerException.
                if (owner == null) {
                    kh5.a(12);
                    throw null;
                }
                if (scope != null) {
                    List list = kh5.d(owner.getParameters());
                    yf5.e.getClass();
                    return zw0.f(yf5.i, owner, list, false, scope, callback);
                }
                kh5.a(13);
                throw null;

            case 1:
                return new za2(target.m0());

            default:
                return new ou2(target);
        }
    }
}
