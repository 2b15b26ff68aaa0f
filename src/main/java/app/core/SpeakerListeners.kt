/*
 * Relays playback events from TextToSpeech and MediaPlayer to a PlaybackListener, along with the
 * word id and voice speed fixed when each listener is built. TTS readiness is stored on the
 * AudioSpeaker. Prepared pack audio starts at the voice's rate, and completion, a TTS finish or a
 * TTS error all report onDone.
 */
package app.core

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

/** Voice speed of AudioSpeaker's playback: NORMAL, or SLOW from the listening page's second sound button. */
enum class VoiceSettings(@JvmField val speechRate: Float) { NORMAL(1.0f), SLOW(0.5f) }

/** Told when a word's audio (pack file or TTS) starts and when it ends. */
interface PlaybackListener {
    /**
     * Empty by default, so a listener needs only onDone.
     */
    fun onStart(id: Long, voice: VoiceSettings) {}
    fun onDone(id: Long, voice: VoiceSettings)
}

/** Marks the TTS engine ready once it initialised successfully. */
class TtsInitListener(private val speaker: AudioSpeaker) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        // Any status other than SUCCESS marks the engine not ready, including a failed
        // reinitialisation.
        speaker.ttsReady = status == TextToSpeech.SUCCESS
    }
}

/** Relays TTS progress; an error ends the utterance like a finish, so waiting callers go on. */
class UtteranceListener(
    private val id: Long,
    private val listener: PlaybackListener,
    private val voice: VoiceSettings
) : UtteranceProgressListener() {
    /**
     * The utterance id is ignored; the id and voice come from construction, so one listener serves
     * one utterance.
     */
    override fun onStart(utteranceId: String?) = listener.onStart(id, voice)
    override fun onDone(utteranceId: String?) = listener.onDone(id, voice)
    /**
     * Reporting onDone on error keeps a listener waiting for the end from hanging.
     */
    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) = listener.onDone(id, voice)
}

/** Starts the prepared pack file at the voice's speed. */
class SpeakerPreparedListener(
    private val speaker: AudioSpeaker,
    private val voice: VoiceSettings,
    private val listener: PlaybackListener?,
    private val id: Long
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // Speed is set before start, so SLOW (0.5) plays at half speed from the first sound.
        mp.playbackParams = PlaybackParams().setSpeed(voice.speechRate)
        mp.start()
        // onStart is reported only after playback has begun; a null listener is skipped.
        listener?.onStart(id, voice)
    }
}

/**
 * Reports onDone when the pack file has finished playing; a null listener gets nothing.
 */
class SpeakerCompletionListener(
    private val id: Long,
    private val listener: PlaybackListener?,
    private val voice: VoiceSettings
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        listener?.onDone(id, voice)
    }
}
