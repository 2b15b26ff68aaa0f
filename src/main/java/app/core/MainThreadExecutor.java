/*
 * Executor that hands runnables to an Android Handler, with the dispatch rule chosen by the kind
 * value fixed at construction. The no-argument constructor targets the main looper with kind 0,
 * and the two-argument one accepts any handler and kind.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class MainThreadExecutor implements Executor {

    public final int kind;
    public final Handler handler;

    public MainThreadExecutor() {
        this.kind = 0;
        handler = new Handler(Looper.getMainLooper());
    }

    public MainThreadExecutor(Handler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        // Kind 0 and any unknown kind always post, even when already on the handler's thread. Kind
        // 1 runs inline when called from that thread. Kind 2 posts and rejects the task when the
        // post fails.
        switch (this.kind) {
            case 0: {
                handler.post(command);
                return;
            }
            case 1: {
                if (Looper.myLooper() == handler.getLooper()) {
                    command.run();
                    return;
                } else {
                    handler.post(command);
                    return;
                }
            }
            case 2: {
                // getClass() throws NullPointerException for a null command before anything is
                // posted.
                command.getClass();
                // Handler.post returns false when the looper is quitting, so the task would never
                // run; throwing reports this to the caller instead of dropping the task.
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            }
            default: {
                handler.post(command);
                return;
            }
        }
    }

}
