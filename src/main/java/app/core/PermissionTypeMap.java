/*
 * Maps each PermissionDialogType ordinal to a case number: Record gives 1, Notifications gives 2,
 * and any other constant keeps 0.
 */
package app.core;

import com.daldano.presentation.settings.dialog_permission.PermissionDialogType;

public abstract class PermissionTypeMap {
    public static final int[] $SwitchMap$com$daldano$presentation$settings$dialog_permission$PermissionDialogType;

    static {
        int[] ordinals = new int[PermissionDialogType.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught, so its slot
        // stays 0.
        try {
            ordinals[PermissionDialogType.Record.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PermissionDialogType.Notifications.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$daldano$presentation$settings$dialog_permission$PermissionDialogType = ordinals;
    }
}
