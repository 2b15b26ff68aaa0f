package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

/** View binding for view_ai_dialog_message_ai: the tutor's text and its two icon buttons. */
public final class AiDialogMessageAiBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final TextView topText;
    public final LottieAnimationView iconOne;
    public final LottieAnimationView iconTwo;

    private AiDialogMessageAiBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.topText = rootView.requireViewById(R.id.topText);
        this.iconOne = rootView.requireViewById(R.id.iconOne);
        this.iconTwo = rootView.requireViewById(R.id.iconTwo);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AiDialogMessageAiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ai_dialog_message_ai, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiDialogMessageAiBinding bind(View rootView) {
        return new AiDialogMessageAiBinding(rootView);
    }
}
