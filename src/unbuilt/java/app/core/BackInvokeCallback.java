/*
 * Single back-invoked callback that dispatches on kind to one of four target types.
 */
package app.core;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackInvokeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        int kind = this.kind;
        Object target = this.target;
        // The cast must match kind: 0 needs an ActivityDelegate, 1 a StateListener, 2 a Function0,
        // and any other value a Runnable. A mismatch throws ClassCastException.
        switch (kind) {
            case 0: {
                ((ActivityDelegate) target).onBackPressed();
                return;
            }
            case 1: {
                ((StateListener) target).onCleared();
                return;
            }
            case 2: {
                Function0 function = (Function0) target;
                // getClass throws NullPointerException before invoke when the target is null.
                function.getClass();
                function.invoke();
                return;
            }
            default: {
                ((Runnable) target).run();
            }
        }
    }
}
