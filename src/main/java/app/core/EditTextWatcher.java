/*
 * Implements TextWatcher around one EditText, with a public suppressed flag that starts true; the
 * before and after hooks are empty, and onTextChanged only queries the view's edit-mode state.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean suppressed;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
        suppressed = true;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        editText.isInEditMode();
    }

    @Override
    public void afterTextChanged(Editable editable) {}
}
