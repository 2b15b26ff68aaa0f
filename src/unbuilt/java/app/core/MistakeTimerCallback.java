package app.core;

import com.daldano.presentation.trainings.mistakes_popup.MistakeDialog;

import java.util.Objects;

/**
 * Schedules the mistake dialog timer and drives its animations from the timer start and finish
 * callbacks.
 */
public final class MistakeTimerCallback extends BasePresenter implements Priority {
    public TimerPair timers;
    public long scheduledMillis;
    public final EventTracker eventTracker;

    public MistakeTimerCallback(EventTracker eventTracker) {
        Objects.requireNonNull(eventTracker);
        this.eventTracker = eventTracker;
    }

    public final void startTimer(boolean extended) {
        // If timers, the chosen entry or its duration is null, the delay stays 0 and the timer is
        // still scheduled.
        long millis = 0L;
        if (extended) {
            TimerPair timers = this.timers;
            if (timers != null) {
                MistakeInfo mistakeInfo = (MistakeInfo) timers.extended;
                if (mistakeInfo != null) {
                    Long duration = (Long) mistakeInfo.duration;
                    if (duration != null) {
                        millis = duration;
                    }
                }
            }
        } else {
            TimerPair timers = this.timers;
            if (timers != null) {
                MistakeInfo mistakeInfo = (MistakeInfo) timers.regular;
                if (mistakeInfo != null) {
                    Long duration = (Long) mistakeInfo.duration;
                    if (duration != null) {
                        millis = duration;
                    }
                }
            }
        }
        // The scheduled delay is saved so onTimerStarted can tell which timer is running.
        this.scheduledMillis = millis;
        this.eventTracker.schedule(millis, this, PriorityLevel.NORMAL);
    }

    @Override
    public final void onTimerFinished(long j, PriorityLevel level) {
        Objects.requireNonNull(level);
        // The view can be detached by the time the timer fires, so it is null-checked before use.
        MistakeDialog mistakeDialog = (MistakeDialog) this.view;
        if (mistakeDialog != null) {
            mistakeDialog.playAnimation(true, false);
        }
        // The view is read again because the first animation call may have changed it. Both the
        // extended and regular finish animations run.
        mistakeDialog = (MistakeDialog) this.view;
        if (mistakeDialog != null) {
            mistakeDialog.playAnimation(false, false);
        }
    }

    @Override
    public final void onTimerStarted(long j, PriorityLevel level) {
        Objects.requireNonNull(level);
        MistakeDialog mistakeDialog = (MistakeDialog) this.view;
        if (mistakeDialog != null) {
            boolean isExtendedTimer = false;
            TimerPair timers = this.timers;
            if (timers != null) {
                MistakeInfo mistakeInfo = (MistakeInfo) timers.extended;
                if (mistakeInfo != null) {
                    long scheduled = this.scheduledMillis;
                    Long duration = (Long) mistakeInfo.duration;
                    // The timer counts as extended only when the scheduled delay equals the
                    // extended duration. If the regular and extended durations are equal, the
                    // extended animation plays.
                    if (duration != null && scheduled == duration.longValue()) {
                        isExtendedTimer = true;
                    }
                }
            }
            mistakeDialog.playAnimation(isExtendedTimer, true);
        }
    }
}
