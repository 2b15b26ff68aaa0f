/*
 * Stateless singleton that turns four Kotlin lambdas into a platform OnBackInvokedCallback.
 */
package app.core;

import android.window.OnBackInvokedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BackCallbackFactory {
    public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

    /**
     * All four lambdas are checked for null up front; the returned BackCallbackImpl holds them,
     * with started and progressed taking a BackGestureEvent.
     */
    public final OnBackInvokedCallback createBackCallback(Function1<? super BackGestureEvent, Unit> onStarted, Function1<? super BackGestureEvent, Unit> onProgressed, Function0<Unit> onInvoked, Function0<Unit> onCancelled) {
        onStarted.getClass();
        onProgressed.getClass();
        onInvoked.getClass();
        onCancelled.getClass();
        return new BackCallbackImpl(onStarted, onProgressed, onInvoked, onCancelled);
    }
}
