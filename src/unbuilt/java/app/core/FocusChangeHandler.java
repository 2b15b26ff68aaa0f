/*
 * Focus listener shared by two end-icon handlers; the kind given at construction says which
 * concrete handler the target is.
 */
package app.core;

import android.view.View;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final EndIconHandler target;

    public FocusChangeHandler(EndIconHandler endIconHandler, int i) {
        this.kind = i;
        this.target = endIconHandler;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.kind;
        EndIconHandler endIconHandler = this.target;
        // Kind 0 expects a ClearTextHandler and animates its icon to what shouldShowIcon reports;
        // any other kind expects a DropdownHandler.
        switch (i) {
            case 0:
                ClearTextHandler clearTextHandler = (ClearTextHandler) endIconHandler;
                clearTextHandler.animateIcon(clearTextHandler.shouldShowIcon());
                return;
            default:
                DropdownHandler dropdownHandler = (DropdownHandler) endIconHandler;
                dropdownHandler.hasFocus = hasFocus;
                dropdownHandler.updateIcon();
                // Losing focus closes the popup and resets popupDirty; gaining focus only records
                // the flag and refreshes the icon.
                if (!hasFocus) {
                    dropdownHandler.setPopupShowing(false);
                    dropdownHandler.popupDirty = false;
                    return;
                }
                return;
        }
    }
}
