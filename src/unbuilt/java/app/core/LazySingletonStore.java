/*
 * Lazily creates one CallbackDispatcher per store and hands it out as a property delegate on a
 * Context. getInstance reads the volatile field first and takes the lock only when the field is
 * null, then checks again inside the lock, so concurrent callers build the instance once. The
 * build produces migrations from the application context and wraps a SuspendFunction together with
 * the serializer and the scope.
 */
package app.core;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazySingletonStore {
    public final String name;
    public final Function1 produceMigrations;
    public final ActionDispatcher2 serializer;
    /**
     * Volatile, so a thread that skips the lock still sees a fully built instance.
     */
    public volatile CallbackDispatcher instance;
    public final Object lock = new Object();
    public final CoroutineScope2 scope;

    public LazySingletonStore(String str, ActionDispatcher2 actionDispatcher2, Function1 function1, CoroutineScope2 coroutineScope2) {
        // Rejects a null name at construction rather than at first use.
        str.getClass();
        this.name = str;
        this.serializer = actionDispatcher2;
        this.produceMigrations = function1;
        this.scope = coroutineScope2;
    }

    public final Object getInstance(Object obj, KProperty kProperty) {
        CallbackDispatcher callbackDispatcher;
        Context context = (Context) obj;
        context.getClass();
        kProperty.getClass();
        CallbackDispatcher current = this.instance;
        if (current == null) {
            // Second null check inside the lock, because another thread may have created the
            // instance while this one was waiting.
            synchronized (this.lock) {
                if (this.instance == null) {
                    // Uses the application context rather than the caller's, so the store does not
                    // hold a short-lived context such as an activity.
                    Context applicationContext = context.getApplicationContext();
                    ActionDispatcher2 actionDispatcher2 = this.serializer;
                    Function1 function1 = this.produceMigrations;
                    applicationContext.getClass();
                    List list = (List) function1.invoke(applicationContext);
                    CoroutineScope2 coroutineScope2 = this.scope;
                    ContextLambda contextLambda = new ContextLambda(applicationContext, 21, this);
                    list.getClass();
                    this.instance = new CallbackDispatcher(12, new SuspendFunction(new SwitchLambda(11, contextLambda), kotlin.collections.a.c(new ChannelTask(list, null, 10)), actionDispatcher2, coroutineScope2));
                }
                callbackDispatcher = this.instance;
                callbackDispatcher.getClass();
            }
            return callbackDispatcher;
        }
        return current;
    }
}
