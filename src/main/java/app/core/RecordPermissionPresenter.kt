/*
 * Turns the sheet's two buttons into actions on the attached dialog. Settings starts the system's
 * application-details screen for this app's own package in a new task and then dismisses the
 * sheet. Cancel only dismisses. With no view attached, both methods do nothing.
 */
package app.core

import android.content.Intent
import android.net.Uri
import com.daldano.presentation.settings.dialog_permission.PermissionDialog
import com.daldano.presentation.settings.dialog_permission.PermissionDialogType

/**
 * Presenter of the permission bottom sheet: "settings" opens the app's page in the system settings,
 * where the user turns the [permissionDialogType] access on; both buttons close the sheet (as the
 * record permission dialog does, ReceiverCallback case 6).
 */
class RecordPermissionPresenter : BasePresenter<PermissionDialog>() {

    /**
     * Lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var permissionDialogType: PermissionDialogType

    fun onSettingsChosen() {
        val dialog = view ?: return
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The package name comes from the dialog's context; requireContext throws when the dialog
        // has none.
        intent.data = Uri.fromParts("package", dialog.requireContext().packageName, null)
        dialog.startActivity(intent)
        dialog.dismiss()
    }

    fun onCancelChosen() {
        view?.dismiss()
    }
}
