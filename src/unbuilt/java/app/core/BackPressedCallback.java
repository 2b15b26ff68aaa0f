/*
 * Back-press callback whose action is chosen by the constructor used: a Function0 that runs on
 * back press, or an androidx.fragment.app.u object that receives a fixed sequence of calls.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class BackPressedCallback extends BackPressCallbackBase {

    // 0: forwards to the fragment manager, otherwise runs the given function
    public final int mode;

    /**
     * The runtime type of target must match mode (u for 0, Function0 otherwise), or the cast in
     * handleOnBackPressed throws ClassCastException.
     */
    public final Object target;

    /**
     * Sets mode 1, so back presses take the default branch; enabled sets the starting state.
     */
    public BackPressedCallback(Function0 function, boolean enabled) {
        super(enabled);
        this.mode = 1;
        this.target = function;
    }

    @Override
    public final void handleOnBackPressed() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                androidx.fragment.app.u fragmentManager = (androidx.fragment.app.u) target;
                fragmentManager.x(true);
                if (fragmentManager.h.isEnabled()) {
                    fragmentManager.O();
                } else {
                    fragmentManager.g.c();
                }
                return;
            }
            default: {
                ((Function0) target).invoke();
                return;
            }
        }
    }

    /**
     * Sets mode 0 and starts disabled, so this callback receives no back presses until it is
     * enabled.
     */
    public BackPressedCallback(androidx.fragment.app.u fragmentManager) {
        super(false);
        this.mode = 0;
        this.target = fragmentManager;
    }
}
