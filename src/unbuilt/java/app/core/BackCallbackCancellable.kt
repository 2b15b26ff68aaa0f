/*
 * Detaches a back callback from its dispatcher. It removes the callback, cancels it if it was the
 * current one, unlinks itself from the callback, then fires and clears the enabled-changed hook.
 */
package app.core

internal class BackCallbackCancellable(
    private val dispatcher: RepetitionPresenter,
    private val callback: BackPressedCallback
) : Cancellable {
    override fun cancel() {
        dispatcher.callbacks.remove(callback)
        if (dispatcher.currentCallback == callback) {
            callback.handleOnBackCancelled()
            dispatcher.currentCallback = null
        }
        callback.removeCancellable(this)
        callback.enabledChangedCallback?.invoke()
        callback.enabledChangedCallback = null
    }
}
