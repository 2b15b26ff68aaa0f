/*
 * Once the media player is prepared, starts playback at the held speed. It then writes the held
 * string into the AI dialog view model's current training state.
 */
package app.core;

import android.media.MediaPlayer;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioSpeaker playerHolder;
    public final SpeedHolder speedHolder;
    public final TypedHolder stateHolder;

    public PlaybackPreparedListener(AudioSpeaker audioSpeaker, SpeedHolder speedHolder, TypedHolder typedHolder) {
        this.playerHolder = audioSpeaker;
        this.speedHolder = speedHolder;
        this.stateHolder = typedHolder;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AudioSpeaker audioSpeaker = this.playerHolder;
        MediaPlayer mediaPlayer2 = audioSpeaker.mediaPlayer;
        // The speed is set before start so that playback begins at the chosen rate.
        mediaPlayer2.setPlaybackParams(mediaPlayer2.getPlaybackParams().setSpeed(this.speedHolder.speed));
        audioSpeaker.mediaPlayer.start();
        TypedHolder typedHolder = this.stateHolder;
        MutableState mutableState = ((AiDialogViewModel) typedHolder.primary).stateLiveData;
        AiDialogTrainingState sb = (AiDialogTrainingState) mutableState.getValue();
        // The state is replaced by a copy that takes the holder's secondary string in one field.
        // When there is no current state, null is set again.
        mutableState.setValue(sb != null ? AiDialogTrainingState.copy(sb, 0, 0, null, null, null, false, false, false, (String) typedHolder.secondary, null, null, null, null, 0, 2039807) : null);
    }
}
