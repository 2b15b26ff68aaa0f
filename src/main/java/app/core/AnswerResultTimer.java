package app.core;

import com.daldano.common.dialog.answer_result.AnswerResultDialog;

/**
 * A presenter that maps the playback of the dialog's words (AnswerResultClickAction plays them with
 * it as the listener) to dialog actions. A callback is acted on only when its id matches the top
 * item's word or the optional bottom item's.
 */
public final class AnswerResultTimer extends BasePresenter implements PlaybackListener {
    public final AnswerResultArgs owner;
    public final EventTracker scope;

    public AnswerResultTimer(EventTracker eventTracker, AnswerResultArgs owner) {
        eventTracker.getClass();
        owner.getClass();
        this.scope = eventTracker;
        this.owner = owner;
    }

    /**
     * The dismiss and fire paths post different action codes. The primary timer posts 3 on
     * dismiss, and the secondary timer posts 1.
     */
    @Override
    public final void onDone(long time, VoiceSettings postAction) {
        postAction.getClass();
        Long primaryId = this.owner.topItem.itemId;
        // Comparing the unboxed value avoids comparing Long references. A primary timer with a
        // null id never matches.
        if (primaryId != null && time == primaryId.longValue()) {
            // The view can be null when no dialog is attached. In that case the event is dropped
            // rather than queued.
            AnswerResultDialog answerResultDialog = (AnswerResultDialog) this.view;
            if (answerResultDialog != null) {
                AnswerResultDialog.postOnMainThread(new AnswerResultAction(answerResultDialog, 3));
            }
        }
        AnswerResultItem timerEntry = this.owner.bottomItem;
        if (timerEntry != null) {
            Long secondaryId = timerEntry.itemId;
            if (secondaryId != null && time == secondaryId.longValue()) {
                AnswerResultDialog answerResultDialog2 = (AnswerResultDialog) this.view;
                if (answerResultDialog2 != null) {
                    AnswerResultDialog.postOnMainThread(new AnswerResultAction(answerResultDialog2, 1));
                }
            }
        }
    }

    @Override
    public final void onStart(long time, VoiceSettings postAction) {
        postAction.getClass();
        Long primaryId = this.owner.topItem.itemId;
        if (primaryId != null && time == primaryId.longValue()) {
            AnswerResultDialog answerResultDialog = (AnswerResultDialog) this.view;
            if (answerResultDialog != null) {
                AnswerResultDialog.postOnMainThread(new AnswerResultAction(answerResultDialog, 0));
            }
            // The view is read again before the second post instead of reusing the first read.
            AnswerResultDialog answerResultDialog2 = (AnswerResultDialog) this.view;
            if (answerResultDialog2 != null) {
                AnswerResultDialog.postOnMainThread(new AnswerResultAction(answerResultDialog2, 1));
            }
        }
        // A secondary timer is optional. It is checked separately, so one time value can match
        // both timers.
        AnswerResultItem timerEntry = this.owner.bottomItem;
        if (timerEntry != null) {
            Long secondaryId = timerEntry.itemId;
            if (secondaryId != null && time == secondaryId.longValue()) {
                AnswerResultDialog answerResultDialog3 = (AnswerResultDialog) this.view;
                if (answerResultDialog3 != null) {
                    AnswerResultDialog.postOnMainThread(new AnswerResultAction(answerResultDialog3, 2));
                }
                AnswerResultDialog answerResultDialog4 = (AnswerResultDialog) this.view;
                if (answerResultDialog4 != null) {
                    AnswerResultDialog.postOnMainThread(new AnswerResultAction(answerResultDialog4, 3));
                }
            }
        }
    }
}
