/*
 * Gives typed access to every view of the AI dialog input layout, each looked up once by id.
 * Callers get an instance either from inflate, which creates the layout, or from bind, which wraps
 * a view tree that was already inflated. Both paths end in the private constructor. getRoot then
 * returns the ConstraintLayout that holds the whole input area.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.engbright.R;

/** View binding for view_ai_dialogs_input: the text field with send, the switches between keyboard and microphone, and the record controls. */
public final class AiDialogInputBinding implements BindingRoot {
    /**
     * The same object as the view passed to bind, kept with its concrete ConstraintLayout type.
     */
    public final ConstraintLayout rootView;
    public final EditText editText;
    public final ImageView sendButton;
    public final ImageView microphoneSwitchButton;
    public final FrameLayout keyboardSwitchButton;
    public final ImageView keyboardSwitchIcon;
    public final Group keyboardGroup;
    public final Group microphoneGroup;
    public final FrameLayout recordButton;
    public final ImageView recordIcon;
    public final View recordingIndicator;
    public final View recordTouchArea;
    public final ImageView stopRecordButton;
    public final View pulseView;
    public final ProgressBar loadingView;

    /**
     * Private, so every instance comes from bind or inflate.
     */
    private AiDialogInputBinding(View rootView) {
        // Throws ClassCastException if the root of the bound tree is not a ConstraintLayout.
        this.rootView = (ConstraintLayout) rootView;
        // requireViewById throws instead of returning null, so a layout missing any of these ids
        // fails here rather than later at first use.
        this.editText = rootView.requireViewById(R.id.editText);
        this.sendButton = rootView.requireViewById(R.id.sendButton);
        this.microphoneSwitchButton = rootView.requireViewById(R.id.microphoneSwitchButton);
        this.keyboardSwitchButton = rootView.requireViewById(R.id.keyboardSwitchButton);
        this.keyboardSwitchIcon = rootView.requireViewById(R.id.keyboardSwitchIcon);
        this.keyboardGroup = rootView.requireViewById(R.id.keyboardGroup);
        this.microphoneGroup = rootView.requireViewById(R.id.microphoneGroup);
        this.recordButton = rootView.requireViewById(R.id.recordButton);
        this.recordIcon = rootView.requireViewById(R.id.recordIcon);
        this.recordingIndicator = rootView.requireViewById(R.id.recordingIndicator);
        this.recordTouchArea = rootView.requireViewById(R.id.recordTouchArea);
        this.stopRecordButton = rootView.requireViewById(R.id.stopRecordButton);
        this.pulseView = rootView.requireViewById(R.id.pulseView);
        this.loadingView = rootView.requireViewById(R.id.loadingView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static AiDialogInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets the parent supply layout params, but
        // returns the inflated root itself rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.view_ai_dialogs_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs no inflation; rootView must already contain every id the constructor looks up.
     */
    public static AiDialogInputBinding bind(View rootView) {
        return new AiDialogInputBinding(rootView);
    }
}
