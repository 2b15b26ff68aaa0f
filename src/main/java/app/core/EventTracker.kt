/*
 * Plays word and message audio through the AudioSpeaker. play for a word uses the mp3 at the path
 * packFile builds when that file exists, otherwise it speaks the word with text-to-speech, and it
 * turns an optional Runnable into the listener's done callback. The companion loads a word by id
 * off the main thread before playing it. It also downloads a message's speech to a temporary file,
 * which play for a File turns into a Single that succeeds when playback ends. release stops both
 * outputs.
 */
package app.core

import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.net.URL
import java.text.NumberFormat
import java.util.Locale

/**
 * Plays a word's audio: the downloaded speech pack's file (files/brightfiles/<topic id>/<word id>.mp3,
 * the topic path formatted as UpdateSpeechWorkerHelper saves it) when present, else the word's text
 * through TextToSpeech. TrainingSoundHolder, ResourceWrapper and TypedHolder play words through it.
 */
class EventTracker(
    @JvmField val context: Context,
    private val wordRepository: WordRepository,
    vocabularyRepository: VocabularyRepository,
    statisticsRepository: StatisticsRepository,
    sentenceRepository: TranslationSentenceRepository,
    @JvmField val speaker: AudioSpeaker
) {

    fun packFile(word: WordModel): File {
        // A fixed US locale keeps the folder name the same whatever the device language. For
        // example, topic id 1234 formats with grouping as "1,234", giving
        // files/brightfiles/1,234/<word id>.mp3.
        val topic = NumberFormat.getInstance(Locale("en", "US")).format(word.topicId)
        return File(File(File(context.filesDir, "brightfiles"), topic), "${word.id}.mp3")
    }

    fun play(word: WordModel, then: Runnable?, voice: VoiceSettings = VoiceSettings.NORMAL) {
        // With no Runnable the listener is null, and playback reports nothing back.
        val listener = then?.let { object : PlaybackListener {
            override fun onDone(id: Long, voice: VoiceSettings) = it.run()
        } }
        val file = packFile(word)
        // isFile is false for a missing path and for a directory, so both cases fall back to
        // speaking the word's writing.
        if (file.isFile) {
            speaker.playUri(word.id, Uri.fromFile(file), voice, listener)
        } else {
            speaker.speak2(word.id, word.writing, voice, listener)
        }
    }

    /**
     * Plays a message's downloaded speech (AiDialogViewModel.playMessageAudio); [onStart] runs when
     * it starts, and the Single succeeds once it has finished.
     */
    fun play(speechAudio: File, onStart: () -> Unit): Single<File> = Single.create { emitter ->
        speaker.playUri(0L, Uri.fromFile(speechAudio), VoiceSettings.NORMAL, object : PlaybackListener {
            override fun onStart(id: Long, voice: VoiceSettings) = onStart()
            // The Single only ever succeeds, with the same file it was given; nothing here signals
            // an error.
            override fun onDone(id: Long, voice: VoiceSettings) = emitter.onSuccess(speechAudio)
        })
    }

    /** Stops what is playing, when a training screen goes. */
    fun release() {
        // Each output is stopped only when active: the player while it is playing, and
        // TextToSpeech only once it is ready.
        if (speaker.mediaPlayer.isPlaying) speaker.mediaPlayer.stop()
        if (speaker.ttsReady) speaker.getTextToSpeech().stop()
    }

    companion object {
        /** Downloads the speech at [url] (an AI dialog message's) into a temporary file. */
        @JvmStatic
        fun loadSpeech(url: String): Single<File> = Single.fromCallable {
            // createTempFile picks a unique name in the system temp directory, so downloads
            // running at the same time do not overwrite each other.
            val file = File.createTempFile("speech", ".mp3")
            // use closes both streams even when the copy throws, and fromCallable then turns the
            // exception into the Single's error.
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file
        }

        /**
         * This plays with no completion callback and the normal voice.
         */
        @JvmStatic
        fun playWord(tracker: EventTracker, wordId: Long) = playWordThen(tracker, wordId, null)

        /** [callback] runs when the word's audio has finished; nothing plays for an unknown id. */
        @JvmStatic
        @JvmOverloads
        fun playWordThen(tracker: EventTracker, wordId: Long, callback: Runnable?, voice: VoiceSettings = VoiceSettings.NORMAL) {
            // The id is wrapped in a one-element list and loaded on the IO scheduler. play then
            // runs on the main thread with the first word returned.
            tracker.wordRepository.loadWordsByIds(listOf(wordId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Any> { words ->
                    (words as List<*>).firstOrNull()?.let { tracker.play(it as WordModel, callback, voice) }
                }, Consumer<Throwable> { AppLogger2.INSTANCE.logError(it) })
        }
    }
}
