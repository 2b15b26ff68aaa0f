/*
 * Routes a click on one of the permission dialog's buttons to an event on the dialog's view model.
 */
package app.core

import android.view.View
import com.daldano.common.dialog.record_permission_dialog.RecordPermissionDialog

/**
 * The record permission dialog's buttons, told apart by index (0 opens settings, 1 closes): each
 * sends its event through the dialog's view model.
 */
class PermissionClickAction(private val dialog: RecordPermissionDialog, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Any index other than 0 closes the dialog. Reading the lazy value creates the view model
        // if it does not exist yet.
        dialog.viewModelLazy.value._events.send(if (index == 0) OpenRecordPermissionSettings else CloseRecordPermissionDialog)
    }
}
