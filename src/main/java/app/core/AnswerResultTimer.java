package app.core;

import com.daldano.common.dialog.answer_result.AnswerResultDialog;

/**
 * A presenter that maps the playback of the dialog's words (AnswerResultClickAction plays them with
 * it as the listener) to dialog actions. A callback is acted on only when its id matches the top
 * item's word or the optional bottom item's.
 */
public final class AnswerResultTimer extends BasePresenter implements PlaybackListener {
    public final AnswerResultArgs args;
    public final EventTracker eventTracker;

    public AnswerResultTimer(EventTracker eventTracker, AnswerResultArgs args) {
        eventTracker.getClass();
        args.getClass();
        this.eventTracker = eventTracker;
        this.args = args;
    }

    /**
     * The dismiss and fire paths post different action codes. The primary timer posts 3 on
     * dismiss, and the secondary timer posts 1.
     */
    @Override
    public final void onDone(long wordId, VoiceSettings voice) {
        voice.getClass();
        Long primaryId = this.args.topItem.itemId;
        // Comparing the unboxed value avoids comparing Long references. A primary timer with a
        // null id never matches.
        if (primaryId != null && wordId == primaryId.longValue()) {
            // The view can be null when no dialog is attached. In that case the event is dropped
            // rather than queued.
            AnswerResultDialog dialog = (AnswerResultDialog) this.view;
            if (dialog != null) {
                AnswerResultDialog.postOnMainThread(new AnswerResultAction(dialog, 3));
            }
        }
        AnswerResultItem bottomItem = this.args.bottomItem;
        if (bottomItem != null) {
            Long secondaryId = bottomItem.itemId;
            if (secondaryId != null && wordId == secondaryId.longValue()) {
                AnswerResultDialog dialog = (AnswerResultDialog) this.view;
                if (dialog != null) {
                    AnswerResultDialog.postOnMainThread(new AnswerResultAction(dialog, 1));
                }
            }
        }
    }

    @Override
    public final void onStart(long wordId, VoiceSettings voice) {
        voice.getClass();
        Long primaryId = this.args.topItem.itemId;
        if (primaryId != null && wordId == primaryId.longValue()) {
            AnswerResultDialog dialog = (AnswerResultDialog) this.view;
            if (dialog != null) {
                AnswerResultDialog.postOnMainThread(new AnswerResultAction(dialog, 0));
            }
            // The view is read again before the second post instead of reusing the first read.
            AnswerResultDialog dialogAgain = (AnswerResultDialog) this.view;
            if (dialogAgain != null) {
                AnswerResultDialog.postOnMainThread(new AnswerResultAction(dialogAgain, 1));
            }
        }
        // A secondary timer is optional. It is checked separately, so one word id can match
        // both timers.
        AnswerResultItem bottomItem = this.args.bottomItem;
        if (bottomItem != null) {
            Long secondaryId = bottomItem.itemId;
            if (secondaryId != null && wordId == secondaryId.longValue()) {
                AnswerResultDialog dialog = (AnswerResultDialog) this.view;
                if (dialog != null) {
                    AnswerResultDialog.postOnMainThread(new AnswerResultAction(dialog, 2));
                }
                AnswerResultDialog dialogAgain = (AnswerResultDialog) this.view;
                if (dialogAgain != null) {
                    AnswerResultDialog.postOnMainThread(new AnswerResultAction(dialogAgain, 3));
                }
            }
        }
    }
}
