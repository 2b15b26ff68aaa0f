/*
 * A posted callback that switches one sound icon of the answer dialog between pulsing and still.
 * It reads the dialog's binding when it runs, not when it is built. It returns Unit so Kotlin code
 * can call it as a function with no arguments.
 */
package app.core;

import com.daldano.common.dialog.answer_result.AnswerResultDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What AnswerResultTimer posts while the dialog's words play, by kind: 0 the top sound icon
 * pulses, 1 the bottom one stops, 2 the bottom one pulses, 3 the top one stops.
 */
public final class AnswerResultAction implements Function0 {
    public final AnswerResultDialog dialog;
    public final int kind;

    public AnswerResultAction(AnswerResultDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ExerciseResultBinding binding = dialog.getBinding();
        switch (kind) {
            case 0:
                ColorAnimator.startPulse(binding.topSoundImageView);
                break;
            case 1:
                ColorAnimator.stopPulse(binding.bottomSoundImageView);
                break;
            case 2:
                ColorAnimator.startPulse(binding.bottomSoundImageView);
                break;
            // Every kind other than 0, 1 and 2 lands here, so kind 3 and any unexpected value stop
            // the top icon.
            default:
                ColorAnimator.stopPulse(binding.topSoundImageView);
                break;
        }
        return Unit.INSTANCE;
    }
}
