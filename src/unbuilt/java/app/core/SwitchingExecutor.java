/*
 * An Executor whose kind picks how a command runs. Kind 0 wraps the command in WrappedRunnable for
 * another Executor, and kind 1 posts it to a HandlerHolder's Handler. Kind 2 dispatches it through
 * a DispatcherHolder, and any other kind posts it to a MainHandler. The no-argument constructor
 * uses kind 3 with a MainHandler on the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final int kind;
    public final Object target;

    public SwitchingExecutor() {
        this.kind = 3;
        MainHandler handler = new MainHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.target = handler;
    }

    /**
     * target must have the type that kind expects; a mismatch only shows up later as a
     * ClassCastException in execute.
     */
    public SwitchingExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        switch(this.kind) {
            case 0: {
                ((Executor)this.target).execute(new WrappedRunnable(0, command));
                return;
            }
            case 1: {
                ((Handler)((HandlerHolder)this.target).handler).post(command);
                return;
            }
            case 2: {
                ((DispatcherHolder)this.target).dispatcher().dispatch(command);
                return;
            }
            default: {
                ((MainHandler)this.target).post(command);
            }
        }
    }
}
