/*
 * Runnable that first saves pending events, then either uploads an event query or queues a retry,
 * depending on whether a network is connected. Both the save and the retry go through
 * guard.runCritical. A NetworkException reschedules the same query with the attempt count raised
 * by one, for example attempt 2 becomes 3. onDone runs in the finally block, so it runs after the
 * upload, the queued retry, the rescheduling, or any other exception.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class NetworkCheckTask implements Runnable {
    public final TaskContext taskContext;
    public final EventQuery eventQuery;
    public final int attempt;
    public final Runnable onDone;

    public NetworkCheckTask(TaskContext taskContext, EventQuery eventQuery, int attempt, Runnable onDone) {
        this.taskContext = taskContext;
        this.eventQuery = eventQuery;
        this.attempt = attempt;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        EventQuery eventQuery = this.eventQuery;
        int attempt = this.attempt;
        Runnable onDone = this.onDone;
        TaskContext taskContext = this.taskContext;
        EventRepository guard = (EventRepository) taskContext.guard;
        try {
            EventRepository eventStore = (EventRepository) taskContext.eventStore;
            // Throws NullPointerException when no event store is set; the finally block still runs
            // onDone.
            Objects.requireNonNull(eventStore);
            // Events are saved before the connectivity check, so they are stored whether or not
            // the upload happens.
            guard.runCritical(new EventSaveTask(eventStore, 1));
            // A null active network counts as offline and leads to the retry branch.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) taskContext.context).getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            // Upload right away when online, otherwise queue a retry.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                taskContext.upload(eventQuery, attempt);
                return;
            }
            guard.runCritical(new RetryTask(taskContext, eventQuery, attempt));
        } catch (NetworkException e) {
            ((JobRescheduler) taskContext.rescheduler).scheduleRetry(eventQuery, attempt + 1, false);
            return;
        } finally {
            onDone.run();
        }
    }
}
