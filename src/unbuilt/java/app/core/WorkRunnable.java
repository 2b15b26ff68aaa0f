/*
 * Runs one of two steps for a work command handler, chosen by kind. Kind 0 stops the work: while
 * the handler's state is below 2, it sets state 2 and queues a stop-work intent on the executor.
 * If the processor still has the work enqueued, it also queues a schedule-work intent. Any other
 * kind starts the work, but only from state 0: it sets state 1 and asks the processor to start the
 * work. If the start is refused it cleans up the handler; otherwise it arms a ten-minute timer for
 * the work id. Each step moves state forward before acting, so a second run of a step that already
 * advanced it only logs.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import java.util.Objects;

/** Stops or starts the work tracked by a {@link WorkCommandHandler}. */
public final class WorkRunnable implements Runnable {

    public final int kind;

    public final WorkCommandHandler owner;

    public WorkRunnable(WorkCommandHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final WorkCommandHandler owner = this.owner;
        switch (kind) {
            case 0:
                int startId = owner.startId;
                final TaskExecutor taskExecutor = owner.executor;
                final Context context = owner.context;
                final AlarmDispatcher processor = owner.dispatcher;
                WorkGenerationalId workGenerationalId = owner.workId;

                final String workSpecId = workGenerationalId.workSpecId;

                // State 2 marks a stop already issued. Below 2, whether 0 or 1, the stop proceeds.
                if (owner.state < 2) {
                    owner.state = 2;
                    final Logger2 logger = Logger2.get();
                    logger.getClass();

                    Intent intent = new Intent(context, SystemAlarmService.class);
                    intent.setAction("ACTION_STOP_WORK");
                    WorkIntents.putWorkId(intent, workGenerationalId);
                    // Both commands carry the handler's startId and run on the task executor
                    // rather than on this thread.
                    taskExecutor.execute(
                            new CommandTask(processor, intent, startId, 2));

                    // The enqueued check happens right away, while the stop command may still be
                    // waiting on the executor.
                    if (processor.workProcessor.isEnqueued(workSpecId)) {

                        final Logger2 logger2 = Logger2.get();
                        logger2.getClass();
                        intent = new Intent(context, SystemAlarmService.class);
                        intent.setAction("ACTION_SCHEDULE_WORK");
                        WorkIntents.putWorkId(intent, workGenerationalId);
                        taskExecutor.execute(
                                new CommandTask(processor, intent, startId, 2));
                    } else {
                        final Logger2 logger2 = Logger2.get();
                        logger2.getClass();
                    }
                } else {
                    final Logger2 logger = Logger2.get();
                    logger.getClass();
                }
                break;

            default:
                // Only a handler in state 0 can start; one that is already started or stopped just
                // returns.
                if (owner.state != 0) {
                    final Logger2 logger = Logger2.get();
                    Objects.toString(owner.workId);
                    logger.getClass();
                    return;
                }
                owner.state = 1;

                final Logger2 logger = Logger2.get();
                Objects.toString(owner.workId);
                logger.getClass();

                // When startWork returns false, the handler is cleaned up and no timer is armed.
                if (!owner.dispatcher.workProcessor.startWork(owner.token, null)) {
                    owner.cleanUp();
                    return;
                }
                final WorkTimer workTimer = owner.dispatcher.workTimer;
                final WorkGenerationalId workGenerationId = owner.workId;
                // All timer bookkeeping happens under the timer's lock, so stopping the old timer
                // and registering the new runnable and listener happen as one step.
                synchronized (workTimer.lock) {

                    final Logger2 logger3 = Logger2.get();
                    Objects.toString(workGenerationId);
                    logger3.getClass();

                    // stopTimer for this id runs before the new runnable and listener replace any
                    // earlier entries for the same id.
                    workTimer.stopTimer(workGenerationId);

                    final TimerRunnable wtr =
                            new TimerRunnable(workTimer, workGenerationId);
                    workTimer.timers.put(workGenerationId, wtr);
                    workTimer.listeners.put(workGenerationId, owner);
                    final Handler handler = (Handler) workTimer.scheduler.handler;

                    // 600_000 ms is ten minutes, and the runnable is posted on the scheduler's
                    // handler.
                    handler.postDelayed(wtr, 600_000L);
                }
                break;
        }
    }
}
