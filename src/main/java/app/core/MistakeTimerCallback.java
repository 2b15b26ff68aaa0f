package app.core;

import com.daldano.presentation.trainings.mistakes_popup.MistakeDialog;

import java.util.Objects;

/**
 * Presenter of the mistake dialog: plays the word of the correct or the user's answer and runs its
 * sound icon while it plays.
 */
public final class MistakeTimerCallback extends BasePresenter<MistakeDialog> {
    public MistakeModel timers;
    public long scheduledMillis;
    public final EventTracker eventTracker;

    public MistakeTimerCallback(EventTracker eventTracker) {
        Objects.requireNonNull(eventTracker);
        this.eventTracker = eventTracker;
    }

    public final void startTimer(boolean extended) {
        // If timers, the chosen entry or its word is null, the id stays 0, which is no word.
        long millis = 0L;
        if (extended) {
            MistakeModel timers = this.timers;
            if (timers != null) {
                MistakeInfo mistakeInfo = timers.getCorrectAnswer();
                if (mistakeInfo != null) {
                    Long duration = mistakeInfo.getAudioId();
                    if (duration != null) {
                        millis = duration;
                    }
                }
            }
        } else {
            MistakeModel timers = this.timers;
            if (timers != null) {
                MistakeInfo mistakeInfo = timers.getUserAnswer();
                if (mistakeInfo != null) {
                    Long duration = mistakeInfo.getAudioId();
                    if (duration != null) {
                        millis = duration;
                    }
                }
            }
        }
        // The word is saved so onTimerStarted can tell which answer is playing.
        this.scheduledMillis = millis;
        onTimerStarted(millis);
        EventTracker.playWordThen(this.eventTracker, millis, () -> onTimerFinished(scheduledMillis));
    }

    public final void onTimerFinished(long audioId) {
        // The view can be detached by the time the word ends, so it is null-checked before use.
        MistakeDialog mistakeDialog = this.view;
        if (mistakeDialog != null) {
            mistakeDialog.playAnimation(true, false);
        }
        // The view is read again because the first animation call may have changed it. Both the
        // correct and the user's sound icons stop.
        mistakeDialog = this.view;
        if (mistakeDialog != null) {
            mistakeDialog.playAnimation(false, false);
        }
    }

    public final void onTimerStarted(long audioId) {
        MistakeDialog mistakeDialog = this.view;
        if (mistakeDialog != null) {
            boolean isExtendedTimer = false;
            MistakeModel timers = this.timers;
            if (timers != null) {
                MistakeInfo mistakeInfo = timers.getCorrectAnswer();
                if (mistakeInfo != null) {
                    long scheduled = this.scheduledMillis;
                    Long duration = mistakeInfo.getAudioId();
                    // It is the correct answer's sound when the word playing is the correct
                    // answer's word; if both answers have the same word, the correct one's icon
                    // plays.
                    if (duration != null && scheduled == duration.longValue()) {
                        isExtendedTimer = true;
                    }
                }
            }
            mistakeDialog.playAnimation(isExtendedTimer, true);
        }
    }
}
