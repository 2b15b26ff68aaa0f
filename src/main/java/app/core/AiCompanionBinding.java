/*
 * Holds typed references to the companion layout's root and children, looked up once in the
 * constructor. inflate creates the layout and passes it to bind, which builds the binding. Every
 * lookup uses requireViewById, so a missing child makes construction throw and no partly filled
 * binding is returned.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

/** View binding for view_companion: the tutor's face (Lottie mouth, smile and shadow), its pulse, name, role and the tasks button. */
public final class AiCompanionBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final LottieAnimationView animSmile;
    public final LottieAnimationView animShadow;
    public final LottieAnimationView animSpeak;
    public final View viewPulseFront;
    public final View viewPulseBack;
    public final TextView tvName;
    public final TextView tvAiRole;
    public final TextView btnAiTasks;

    private AiCompanionBinding(View rootView) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        this.rootView = (ConstraintLayout) rootView;
        this.animSmile = rootView.requireViewById(R.id.animSmile);
        this.animShadow = rootView.requireViewById(R.id.animShadow);
        this.animSpeak = rootView.requireViewById(R.id.animSpeak);
        this.viewPulseFront = rootView.requireViewById(R.id.viewPulseFront);
        this.viewPulseBack = rootView.requireViewById(R.id.viewPulseBack);
        this.tvName = rootView.requireViewById(R.id.tvName);
        this.tvAiRole = rootView.requireViewById(R.id.tvAiRole);
        this.btnAiTasks = rootView.requireViewById(R.id.btnAiTasks);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AiCompanionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still gives the root the parent's layout
        // params; attaching afterwards lets bind receive the inflated root rather than the parent.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_companion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiCompanionBinding bind(View rootView) {
        return new AiCompanionBinding(rootView);
    }
}
