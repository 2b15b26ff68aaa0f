/*
 * Turns an inflated view_ai_dialog_tip tree into typed references for its two text areas, icon,
 * request button and loader. The constructor resolves all seven children, so bind either returns a
 * full binding or throws.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.engbright.R;

/** View binding for view_ai_dialog_tip: the tip (or the request for one), its translation and the retry icon. */
public final class ViewAiDialogTipBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final FrameLayout topContainer;
    public final TextView topText;
    public final FrameLayout bottomContainer;
    public final TextView bottomText;
    public final ImageView icon;
    public final TextView requestButton;
    public final LottieAnimationView loader;

    /**
     * The root must be a ConstraintLayout. Each requireViewById throws IllegalArgumentException on
     * an absent id, so lookups stop at the first missing child and no field is ever null.
     */
    private ViewAiDialogTipBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.topContainer = rootView.requireViewById(R.id.topContainer);
        this.topText = rootView.requireViewById(R.id.topText);
        this.bottomContainer = rootView.requireViewById(R.id.bottomContainer);
        this.bottomText = rootView.requireViewById(R.id.bottomText);
        this.icon = rootView.requireViewById(R.id.icon);
        this.requestButton = rootView.requireViewById(R.id.requestButton);
        this.loader = rootView.requireViewById(R.id.loader);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The tree is inflated unattached and added to parent by hand only when attachToParent is
     * true; parent must not be null in that case.
     */
    public static ViewAiDialogTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ai_dialog_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewAiDialogTipBinding bind(View rootView) {
        return new ViewAiDialogTipBinding(rootView);
    }
}
