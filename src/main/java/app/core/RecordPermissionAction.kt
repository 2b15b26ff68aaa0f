package app.core

/**
 * The record permission dialog's navigation events (RecordPermissionState.NavigationEvent), handled
 * by ReceiverCallback case 6.
 */
sealed interface RecordPermissionAction

/** Close: the dialog closes. */
object CloseRecordPermissionDialog : RecordPermissionAction

/** Open settings: the app's page in the system settings opens, then the dialog closes. */
object OpenRecordPermissionSettings : RecordPermissionAction
