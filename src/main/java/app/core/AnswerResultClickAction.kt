/*
 * Click handler for one sound icon of the answer dialog; it hands playback to the presenter's
 * event tracker.
 */
package app.core

import android.view.View
import com.daldano.common.dialog.answer_result.AnswerResultDialog

/**
 * A sound icon of the answer dialog (index 0 top, 1 bottom): plays the word [wordId], telling the
 * dialog's presenter when it starts and ends.
 */
class AnswerResultClickAction(
    private val dialog: AnswerResultDialog,
    private val wordId: Long,
    private val index: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val presenter = dialog.presenter
        // onStart runs before playback and onDone is passed as the callback; both get the same
        // word id and NORMAL voice.
        presenter.onStart(wordId, VoiceSettings.NORMAL)
        EventTracker.playWordThen(presenter.eventTracker, wordId, { presenter.onDone(wordId, VoiceSettings.NORMAL) })
    }
}
