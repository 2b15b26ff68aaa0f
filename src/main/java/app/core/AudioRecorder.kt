/*
 * Records from the microphone into a given file. The one live MediaRecorder is kept in
 * mediaRecorder. start replaces any earlier recorder, and stop or release ends it and clears the
 * field, so a second stop or release does nothing.
 */
package app.core

import android.content.Context
import android.media.MediaRecorder
import java.io.File

/**
 * The microphone through Android's MediaRecorder: an AAC recording in an MP4 file, as the AI
 * dialog sends it to the server's speech recognition.
 */
class AudioRecorder(private val context: Context) {
    private var mediaRecorder: MediaRecorder? = null

    fun start(file: File) {
        // An earlier recording is released first so two recorders never hold the microphone.
        release()
        file.parentFile?.mkdirs()
        mediaRecorder = MediaRecorder(context).apply {
            // MediaRecorder needs this order: source, then output format, then encoder and file,
            // before prepare and start.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.absolutePath)
            prepare()
            start()
        }
    }

    fun stop() {
        mediaRecorder?.let {
            // A recording stopped right after its start has no data and throws; the file is sent
            // as it is.
            runCatching { it.stop() }
        }
        release()
    }

    fun release() {
        mediaRecorder?.release()
        mediaRecorder = null
    }
}
