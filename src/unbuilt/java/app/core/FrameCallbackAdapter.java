/*
 * Adapts a task to Choreographer.FrameCallback. Each frame callback runs the task and ignores the
 * frame time it is given.
 */
package app.core;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final com.appsflyer.a task;

    public FrameCallbackAdapter(com.appsflyer.a aVar) {
        this.task = aVar;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        this.task.run();
    }
}
