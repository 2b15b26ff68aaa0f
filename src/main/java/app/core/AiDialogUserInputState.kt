/*
 * Serializable input state; defaults to keyboard mode, input disabled, voice state
 * RecordStateNone.
 */
package app.core

import kotlinx.serialization.Serializable

@Serializable
data class AiDialogUserInputState(
    val isKeyboardInputMode: Boolean = true,
    val isUserInputEnabled: Boolean = false,
    val voiceRecordState: RecordState = RecordStateNone
)
