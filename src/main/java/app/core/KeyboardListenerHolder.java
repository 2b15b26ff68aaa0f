/*
 * Frame view for one keyboard key. It inflates a key layout, keeps the label text and its pressed
 * and enabled flags, and shows the label only while the key is not pressed. animateKey re-applies
 * keyText each time, and the scale either jumps or animates to 0 (hidden) or 1 (shown). setKeyText
 * and setKeyPressed only record state, while setText and setKeyEnabled also update the views.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.engbright.R;

public final class KeyboardListenerHolder extends FrameLayout {
    public final FrameTextBinding binding;
    public String keyText;
    public boolean isPressed = false;
    public boolean isEnabled = true;

    public KeyboardListenerHolder(Context context) {
        super(context);
        // The label starts empty, so an animateKey call before any text is set shows an empty
        // label.
        keyText = "";
        View inflate = LayoutInflater
                .from(context)
                .inflate(R.layout.widget_words_in_sentences_key,
                        this,
                        false
                );
        // The layout is inflated without attaching it to this frame and is then added exactly once
        // here.
        addView(inflate);
        FrameTextBinding bind = FrameTextBinding.bind(inflate);
        bind.getClass();
        this.binding = bind;
        // A generated id gives each key instance its own distinct view id.
        setId(View.generateViewId());
    }


    public final void animateKey(boolean keyPressed, boolean animate) {
        isPressed = keyPressed;

        TextView textView = binding.textView;
        // The label is refreshed from keyText on every call, so text stored by setKeyText becomes
        // visible here.
        textView.setText(keyText);
        if (!animate) {
            // Without animation the scale changes immediately. A pressed key gets scale 0, which
            // hides the label, and a released key gets scale 1.
            textView.setScaleX(keyPressed ? 0.0f : 1.0f);
            textView.setScaleY(keyPressed ? 0.0f : 1.0f);
            return;
        }

        float scale = keyPressed ? 0.0f : 1.0f;
        // The animated path reaches the same target scale using the view animator's default
        // duration and interpolator.
        textView.animate().scaleX(scale).scaleY(scale).start();
    }


    /**
     * A key used as a result is pressed in the keyboard (its label hidden there); animated when
     * the keyboard changes it.
     */
    public final void setStyle(boolean isResult, boolean isKeyboard) {
        animateKey(isResult, isKeyboard);
    }

    public final boolean isKeyEnabled() {
        return isEnabled;
    }

    public final String getKeyText() {
        return keyText;
    }


    public final void setKeyEnabled(boolean enabled) {
        this.isEnabled = enabled;
        TextView textView = binding.textView;
        textView.setEnabled(enabled);
        FrameLayout frameLayout = binding.frame;
        // The frame reads the field that was just assigned, so the text view and the frame always
        // agree.
        frameLayout.setEnabled(this.isEnabled);
        // A disabled key is drawn faded.
        frameLayout.setAlpha(this.isEnabled ? 1.0f : 0.5f);
    }

    public final void setKeyPressed(boolean value) {
        // This only records the flag and leaves the label's scale unchanged until animateKey runs.
        isPressed = value;
    }

    public final void setKeyText(String value) {
        value.getClass();
        // The text is stored but not displayed until the next animateKey. Use setText to show it
        // immediately.
        keyText = value;
    }

    public final void setText(String text) {
        text.getClass();
        keyText = text;
        TextView textView = binding.textView;
        textView.setText(text);
    }
}
