package app.core;

import android.view.View;

import com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard.KeyboardSymbol;
import com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard.KeyboardView;

public final class SymbolClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final OnKeyboardSymbolClickListener listener;
    public final KeyboardSymbol symbol;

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
                CharSequence charSequence = keyboardSymbol.binding.symbolTextView.getText();
                charSequence.getClass();
                char c = CharSequenceUtils.single(charSequence);
                KeyboardView keyboardView = (KeyboardView) parent;
                keyboardView.typedChars.add(Character.valueOf(c));
                keyboardView.pushText();
                keyboardView.updateKeys();
                return;
            default:
                SymbolType type = keyboardSymbol.symbol;
                if (type == SymbolType.SHIFT) {
                    keyboardSymbol.shiftPressed = !keyboardSymbol.shiftPressed;
                }
                ((KeyboardView) parent).handleSymbolClick(type);
                return;
        }
    }
}
