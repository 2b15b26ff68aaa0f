/*
 * Implemented by the host of the change-list sheet, with one method for each of its two buttons.
 */
package app.core

/** The two buttons of the change-list sheet. */
interface ChangeWordListDialogCallback {
    fun onLaterClicked()

    fun onProceedClicked()
}
