/*
 * A three-argument Kotlin function object with one shared INSTANCE. invoke inflates the time
 * layout and returns ClockViewBinding's bind result for it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

/** Inflates the time page's layout and binds it (ClockViewBinding) for its Hilt base. */
public final class OnboardingTimeInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final OnboardingTimeInflater INSTANCE = new OnboardingTimeInflater();

    private OnboardingTimeInflater() {
        super(3, ClockViewBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/core/ClockViewBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        // The root is inflated against parent without attaching, then added only when attach is
        // true. With attach true, parent must be non-null, and a null attach throws when unboxed.
        View root = ((LayoutInflater) inflater).inflate(R.layout.onboarding_time, (ViewGroup) parent, false);
        if ((Boolean) attach) {
            ((ViewGroup) parent).addView(root);
        }
        return ClockViewBinding.bind(root);
    }
}
