/*
 * Plays short answer-feedback sounds. The constructor builds a SoundPool with game and
 * sonification attributes, loads the correct and wrong clips from assets, and keeps their ids for
 * the two play methods. isSoundEnabled combines the user's answer-sound preference with the Do Not
 * Disturb state. The play methods never consult it, so callers must check it themselves.
 */
package app.core

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.provider.Settings
import java.io.IOException

class AudioPlayer(
    private val context: Context,
    appComponent: AppComponent2,
    private val notificationSwitchState: NotificationSwitchState
) {
    private val soundPool: SoundPool

    private val answerSoundSetting: BooleanPref<Boolean> = appComponent.isAnswerSoundOnPref()
    private val isAnswerSoundOn by answerSoundSetting
    private val correctSoundId: Int
    private val wrongSoundId: Int

    init {
        // AudioAttributes set up for all the sounds
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .build()
        // loadSound yields -1 when the asset cannot be opened, so a missing file leaves that id at
        // -1 instead of failing construction.
        correctSoundId = loadSound("sound/correct_final.mp3")
        wrongSoundId = loadSound("sound/wrong_final.mp3")
    }

    fun loadSound(path: String): Int {
        try {
            return soundPool.load(context.assets.openFd(path), 1)
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
        return -1
    }

    fun playCorrectSound() {
        // The arguments mean full volume on both channels, priority 1, no loop (0) and normal
        // playback rate (1.0).
        soundPool.play(correctSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
    }

    fun playWrongSound() {
        soundPool.play(wrongSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
    }

    fun isSoundEnabled(): Boolean {
        // The preference is checked first, so the system setting is only queried when answer
        // sounds are on.
        if (isAnswerSoundOn) {
            // "zen_mode" is 0 when Do Not Disturb is off
            return Settings.Global.getInt(
                notificationSwitchState.context.contentResolver, "zen_mode"
            ) == 0
        }
        return false
    }
}
