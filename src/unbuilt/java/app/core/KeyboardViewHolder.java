/*
 * Mutable holder for a keyboard view, its container view, a listener, the selected position and an
 * inflate request; it has no behaviour of its own.
 */
package app.core;

import android.view.View;

import com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard.KeyboardView;

public final class KeyboardViewHolder {
    public ActionHandler5 listener;

    public KeyboardView keyboardView;

    public int selectedPosition;

    public View containerView;

    public InflateRequest theme;
}
