// The screens' lambdas of the R8-merged class TouchHandler (AI-dialog input, words-in-sentences answer
// dialog; the notification settings' switch, case 3, stands in TouchHandler.java): they go back into TouchHandler.onTouch when those screens come in.
// Out of the build.
package app.core;

import android.os.Build;
import com.airbnb.lottie.LottieAnimationView;
import com.daldano.common.ui.ai_dialog_input.AiDialogInputView;
import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.settings.dialog_permission.PermissionDialog;
import com.daldano.presentation.settings.dialog_permission.PermissionDialogType;
import com.daldano.presentation.settings.notifications.NotificationSettingsFragment;
import com.daldano.presentation.trainings.words_in_sentences.answer_dialog.WordsInSentencesAnswerDialogFragment;

class TouchHandlerScreenParts {
    /**
     * Kind 0 casts target to the AI input view and only decides whether to consume; every other
     * kind casts it to the answer dialog fragment, so a target of another type throws
     * ClassCastException.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                // The touch is consumed (true) while input is disabled, which blocks the field;
                // when input is enabled it passes through.
                return !((AiDialogInputView)target).isInputEnabled;
            default:
                WordsInSentencesAnswerDialogFragment wise = (WordsInSentencesAnswerDialogFragment)target;
                // Only press (0) and release (1) change anything; moves, cancels and other actions
                // fall through and leave the animation as it is.
                switch (event.getAction()) {
                    case 0:
                        // On press, the error animation plays once, non-looping.
                        wise.setAnimationLooping(false);
                        // Press and release differ in the speed flag passed here, false on press
                        // and true on release; looping is switched off in both.
                        wise.setAnimationSpeed(false);
                        // The view is read from the fragment's binding at each step, so the
                        // binding must exist for as long as the dialog receives touches.
                        LottieAnimationView el = wise.getBinding().animationView;
                        var lc = wise.errorAnimation;
                        // This call throws NullPointerException early if the error animation has
                        // not loaded yet.
                        lc.getClass();
                        el.setComposition(lc);
                        wise.getBinding().animationView.g();
                        break;
                    case 1:
                        // On release, playback is cancelled and then restarted with speed flag
                        // true.
                        LottieAnimationView anv = wise.getBinding().animationView;
                        anv.B = false;
                        anv.x_3.j();
                        wise.setAnimationLooping(false);
                        wise.setAnimationSpeed(true);
                        wise.getBinding().animationView.g();
                        break;
                }
                break;
        }
        // Kind 0 returns earlier; the dialog branch always ends here with false, so the touch
        // still reaches the view's own handling after the animation update.
        return false;
    }
}
