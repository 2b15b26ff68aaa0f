/*
 * Plays audio from a Uri and speaks text aloud, keeping one MediaPlayer and one TextToSpeech
 * engine for the object's lifetime. The engine is created at construction and again by speak2
 * whenever ttsReady is false, and speak2 speaks only after ttsReady has been set to true. Each
 * playUri or speak2 call replaces the listeners of the previous request, so only the latest
 * request's listeners stay attached.
 */
package app.core

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.speech.tts.TextToSpeech

/**
 * Проигрывает аудио по [Uri] через [MediaPlayer] и озвучивает текст через [TextToSpeech]
 */
class AudioSpeaker(@JvmField val context: Context, key: AppComponent2) {

    var ttsReady = false
    @JvmField val mediaPlayer = MediaPlayer()

    private lateinit var textToSpeech: TextToSpeech

    /**
     * Получение [TextToSpeech] объекта
     */
    fun getTextToSpeech(): TextToSpeech {
        return textToSpeech
    }

    init {
        if (!ttsReady) {
            textToSpeech = TextToSpeech(context, TtsInitListener(this))
        }
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
    }

    /**
     * Проигрывает аудио по [url]; ошибки подготовки отправляются в [CrashReporter]
     */
    fun playUri(id: Long, url: Uri, voiceId: VoiceSettings, listener: PlaybackListener?) {
        val c = mediaPlayer
        try {
            // reset puts the player back in its idle state, so a new data source can be set even
            // while earlier audio is still playing.
            c.reset()
            c.setDataSource(context, url)
            c.setOnCompletionListener(SpeakerCompletionListener(id, listener, voiceId))
            c.setOnPreparedListener(SpeakerPreparedListener(this, voiceId, listener, id))
            // Returns before preparation ends; the ready player is handed to
            // SpeakerPreparedListener later.
            c.prepareAsync()
        } catch (e: Exception) {
            // Errors are logged and recorded but not rethrown, so the caller gets no failure
            // signal from this method.
            e.printStackTrace()
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        }
        return
    }

    /**
     * Озвучивает [text]; если движок ещё не готов, создаёт его заново, а текст не произносит
     */
    fun speak2(id: Long, text: String, voiceId: VoiceSettings, listener: PlaybackListener?) {
        if (ttsReady) {
            // Cleared first, so a null listener leaves no progress listener from an earlier call
            // attached.
            getTextToSpeech().setOnUtteranceProgressListener(null)
            getTextToSpeech().setSpeechRate(voiceId.speechRate)
            listener?.let {
                getTextToSpeech().setOnUtteranceProgressListener(UtteranceListener(id, listener, voiceId))
            }
            // QUEUE_FLUSH drops anything still queued, and the text itself serves as the utterance
            // id.
            getTextToSpeech().speak(text, TextToSpeech.QUEUE_FLUSH, null, text)
        } else {
            textToSpeech = TextToSpeech(context, TtsInitListener(this))
        }
    }
}
