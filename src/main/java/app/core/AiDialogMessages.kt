/*
 * Serializable state types for the AI dialog's tip row and microphone, with objects as single
 * fixed states.
 */
package app.core

import kotlinx.serialization.Serializable

/** The tip row of the dialog: offered, loading, failed or received ([Tip]). */
@Serializable
sealed class TipBase

@Serializable
object TipAvailable : TipBase()

@Serializable
object TipLoading : TipBase()

@Serializable
object NoTip : TipBase()

/** The microphone's state: idle, sending the record, or recording at a [RecordStateRecording.volume]. */
@Serializable
sealed class RecordState

@Serializable
object RecordStateNone : RecordState()

@Serializable
object LoadingState : RecordState()

/**
 * Only the recording state carries data, so it is the one data class.
 */
@Serializable
data class RecordStateRecording(val volume: Float) : RecordState()
