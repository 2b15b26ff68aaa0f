/*
 * Handles clicks on a keyboard key in one of two modes fixed by the constructor used. Kind 0
 * appends the key's single-character label to the keyboard's typed characters, then refreshes the
 * text and keys; kind 1 toggles shift on a shift key and passes the symbol type to the keyboard.
 */
package app.core;

import android.view.View;

import com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard.KeyboardSymbol;
import com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard.KeyboardView;

import kotlin.text.StringsKt;

public final class SymbolClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final OnKeyboardSymbolClickListener listener;
    public final KeyboardSymbol symbol;

    /**
     * Argument order selects the mode: symbol first gives kind 1, the special-symbol path, while
     * listener first gives kind 0, the character path.
     */
    public SymbolClickListener(KeyboardSymbol symbol, OnKeyboardSymbolClickListener parent) {
        this.kind = 1;
        this.symbol = symbol;
        this.listener = parent;
    }

    public SymbolClickListener(OnKeyboardSymbolClickListener parent, KeyboardSymbol symbol) {
        this.kind = 0;
        this.listener = parent;
        this.symbol = symbol;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        OnKeyboardSymbolClickListener parent = this.listener;
        KeyboardSymbol keyboardSymbol = this.symbol;
        switch (kind) {
            case 0:
                CharSequence charSequence = keyboardSymbol.getBinding().label.getText();
                charSequence.getClass();
                // single needs the label to hold exactly one character; an empty or longer label
                // throws.
                char c = StringsKt.single(charSequence);
                // The listener must be a KeyboardView, or this cast throws ClassCastException.
                KeyboardView keyboardView = (KeyboardView) parent;
                keyboardView.getTypedChars().add(Character.valueOf(c));
                keyboardView.pushText();
                keyboardView.updateKeys();
                return;
            default:
                SymbolType type = keyboardSymbol.getSymbol();
                if (type == SymbolType.SHIFT) {
                    keyboardSymbol.setShiftPressed(!keyboardSymbol.getShiftPressed());
                }
                ((KeyboardView) parent).handleSymbolClick(type);
                return;
        }
    }
}
