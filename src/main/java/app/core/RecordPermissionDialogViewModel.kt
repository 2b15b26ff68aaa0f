/*
 * Exposes the dialog's navigation channel under two property names that refer to the same channel
 * object, so a send through either reaches the same observers.
 */
package app.core

class RecordPermissionDialogViewModel : BaseViewModel() {
    /**
     * The dialog's navigation events; a value sent while no observer is active waits for the next
     * one.
     */
    val _events = EventChannel<RecordPermissionAction>()
    val eventFlow = _events
}
