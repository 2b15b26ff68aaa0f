/*
 * Holds typed references to the AI dialog screen's root and its seven children, all looked up once
 * in the constructor with requireViewById. inflate creates the layout and passes it to bind. A
 * missing child throws during construction, so no partial binding is returned.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.daldano.common.ui.ai_dialog_input.AiDialogInputView;
import com.daldano.common.ui.companion.AiCompanionView;
import com.engbright.R;

/** View binding for fragment_ai_dialog_training: the tutor, the messages, the input and, once the dialog is over, its finish button. */
public final class AiDialogTrainingBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final TextView title;
    public final AiCompanionView companion;
    public final RecyclerView messagesRecycler;
    public final FrameLayout inputLayout;
    public final AiDialogInputView input;
    public final FrameLayout finishLayout;
    public final TextView finishConversationButton;

    private AiDialogTrainingBinding(View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootView = (LinearLayout) rootView;
        // Lookups run in field order, so the first missing id is the one reported.
        this.title = rootView.requireViewById(R.id.title);
        this.companion = rootView.requireViewById(R.id.companion);
        this.messagesRecycler = rootView.requireViewById(R.id.messagesRecycler);
        this.inputLayout = rootView.requireViewById(R.id.inputLayout);
        this.input = rootView.requireViewById(R.id.input);
        this.finishLayout = rootView.requireViewById(R.id.finishLayout);
        this.finishConversationButton = rootView.requireViewById(R.id.finishConversationButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AiDialogTrainingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params but not attached; attachToParent true
        // then adds it and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ai_dialog_training, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiDialogTrainingBinding bind(View rootView) {
        return new AiDialogTrainingBinding(rootView);
    }
}
