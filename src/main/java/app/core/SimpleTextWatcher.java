/*
 * Abstract TextWatcher with empty before-change and on-change callbacks; onTextChanged is final,
 * so subclasses only supply afterTextChanged.
 */
package app.core;

import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher
{
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }
}
