/*
 * Wraps an application context so callers can play the system key click and a predefined haptic
 * tick without needing a view.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** The application context the sound and haptic effects of ExerciseFactory use. */
public final class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }

    public void playClick() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Without an audio service there is no click and no error.
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }

    /** A haptic tick with no view to give it (a slider's step): the device's vibrator, when it has one. */
    public void tick() {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        // A device without a vibrator skips the tick without an error.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK));
        }
    }
}
