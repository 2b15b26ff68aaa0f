/*
 * Its single method takes the dialog instance, so injection happens per dialog object once it
 * exists.
 */
package app.core;

import com.daldano.common.dialog.support_dialog.SupportDialog;

/** Hand injection of SupportDialog: the fragment component sets its presenter provider. */
public interface SupportDialog_GeneratedInjector {
    void injectSupportDialog(SupportDialog dialog);
}
