/*
 * Wraps a task whose run behavior depends on mode. Mode 0 runs it and swallows any Exception, 1
 * runs it plainly, 2 queues it on the deque from ExecutorQueues.pendingTasks and drains that
 * deque, and any other mode installs a new empty deque before running.
 */
package app.core;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

public final class TaskRunnable2 implements Runnable {

    public final int mode;
    public final Runnable task;

    public TaskRunnable2(int mode, Runnable task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        Runnable task = this.task;
        switch (mode) {
            case 0:
                try {
                    task.run();
                } catch (Exception e) {
                    // the exception is swallowed; only the log level is queried
                    Log.isLoggable("TRuntime.".concat("Executor"), Log.ERROR);
                }
                break;
            case 1:
                task.run();
                break;
            case 2:
                Deque<Runnable> tasks = (Deque<Runnable>) ExecutorQueues.pendingTasks.get();
                ObjectsUtil.checkNotNull(tasks);
                tasks.add(task);
                // The running task stays at the head of the deque while it runs, so a task added
                // from inside it sees a size above 1 and returns at once; the loop below then runs
                // it after the current task.
                if (tasks.size() > 1) {
                    return;
                }
                do {
                    task.run();
                    // Removal comes after run, which keeps the head occupied for the whole of the
                    // task's run.
                    tasks.removeFirst();
                    task = tasks.peekFirst();
                } while (task != null);
                break;
            default:
                ExecutorQueues.pendingTasks.set(new ArrayDeque<>());
                task.run();
                break;
        }
    }

    @Override
    public String toString() {
        // Mode 1 reports the wrapped task's string; every other mode uses the default Object
        // string.
        switch (mode) {
            case 1:
                return task.toString();
            default:
                return super.toString();
        }
    }
}
