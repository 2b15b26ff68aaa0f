/*
 * Zero-argument function whose kind chooses how the wrapped function is run. Kind 0 and the
 * default call it only if it is non-null and return Unit. Kind 1 calls it directly, kind 2 returns
 * its result as a list, and kind 3 hands it to NavControllerImpl.f.
 */
package app.core;

import androidx.navigation.internal.NavControllerImpl;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchingCallback implements Function0 {
    public final int kind;

    public final Function0 function;

    public DispatchingCallback(int i, Function0 function0) {
        this.kind = i;
        this.function = function0;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0 function0 = this.function;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                // Kind 1 has no null check, so function must be non-null here.
                this.function.invoke();
                return Unit.INSTANCE;
            case 2:
                try {
                    // Lets the checked exception be caught from the untyped call.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // The result must be a List or null. On SSLPeerUnverifiedException,
                    // EmptyCollections.EMPTY_LIST is returned instead.
                    return (List) this.function.invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    return EmptyCollections.EMPTY_LIST;
                }
            case 3:
                return NavControllerImpl.f(this.function);
            default:
                Function0 function02 = this.function;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
