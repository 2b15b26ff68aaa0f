/*
 * List popup for a dropdown anchor, shown as a single-choice dialog instead of a floating list.
 * setAdapter must run before setDimensions, which builds and shows the dialog with the anchor's
 * current selection checked. A click in the dialog selects that row on the anchor, runs the
 * anchor's item-click listener if set, and closes the dialog. popup is non-null only while a
 * dialog exists, which isShowing and dismiss rely on.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public final class DropDownPopup implements ListPopup, DialogInterface.OnClickListener {
    public final DropDownAnchor anchorView;
    public DropDownAdapter adapter;
    public AlertDialog2 popup;
    public CharSequence promptText;

    public DropDownPopup(DropDownAnchor anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * A dialog has no separate background, width or offsets, so these getters return fixed values
     * and the matching setters do nothing.
     */
    @Override
    public final Drawable getBackgroundDrawable() {
        return null;
    }

    @Override
    public final CharSequence getPromptText() {
        return this.promptText;
    }

    @Override
    public final int getSelectedItemPosition() {
        return 0;
    }

    @Override
    public final int getWidth() {
        return 0;
    }

    @Override
    public final boolean isShowing() {
        // Returns false when no dialog has been built or after dismiss cleared it.
        Dialog dialog = this.popup;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public final void dismiss() {
        BaseDialog dialog = this.popup;
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field lets a later setDimensions build a new dialog.
            this.popup = null;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AdapterView anchorView = this.anchorView;
        anchorView.setSelection(which);
        // performItemClick runs only when a listener is set; the selection is updated either way.
        if(anchorView.getOnItemClickListener() != null) {
            anchorView.performItemClick(null, which, this.adapter.getItemId(which));
        }
        this.dismiss();
    }

    @Override
    public final void setAdapter(ListAdapter adapter) {
        this.adapter = (DropDownAdapter) adapter;
    }

    @Override
    public final void setBackgroundDrawable(Drawable background) {
    }

    @Override
    public final void setDimensions(int textDirection, int textAlignment) {
        // Without an adapter nothing is built or shown.
        if(this.adapter == null) {
            return;
        }
        DropDownAnchor anchorView = this.anchorView;
        FlexibleHolder dialogBuilder = new FlexibleHolder(anchorView.getPopupContext());
        DialogParams params = (DialogParams) dialogBuilder.payload;
        CharSequence promptText = this.promptText;
        if(promptText != null) {
            params.title = promptText;
        }
        DropDownAdapter spinnerAdapter = this.adapter;
        // Marks the anchor's current selection as the checked row in the dialog.
        int selectedItemPosition = anchorView.getSelectedItemPosition();
        params.adapter = spinnerAdapter;
        params.onClickListener = this;
        params.checkedItem = selectedItemPosition;
        params.isSingleChoice = true;
        AlertDialog2 popup = dialogBuilder.createDialog();
        this.popup = popup;
        View listView = popup.alertController.listView;
        // The text direction and alignment are applied to the dialog's list after it is created
        // and before it is shown.
        listView.setTextDirection(textDirection);
        listView.setTextAlignment(textAlignment);
        popup.show();
    }

    @Override
    public final void setHorizontalOffset(int horizontalOffset) {
    }

    @Override
    public final void setPromptText(CharSequence text) {
        this.promptText = text;
    }

    @Override
    public final void setVerticalOffset(int verticalOffset) {
    }

    @Override
    public final void setWidth(int width) {
    }
}
