/*
 * Lets a component fill a PermissionDialog's dependencies by hand after the dialog is created.
 */
package app.core;

import com.daldano.presentation.settings.dialog_permission.PermissionDialog;

/**
 * Hand injection of PermissionDialog: the fragment component implements this and sets the
 * dialog's presenter provider.
 */
public interface PermissionDialogInjector {
    void injectPermissionDialog(PermissionDialog dialog);
}
