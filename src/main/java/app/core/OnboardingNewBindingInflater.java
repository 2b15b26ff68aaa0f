package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class OnboardingNewBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final OnboardingNewBindingInflater
            INSTANCE = new OnboardingNewBindingInflater(3, FragmentNewOnboardingBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentOnboardingNewBinding;", 0);

    public OnboardingNewBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        // Inflates with attachToParent false so the binding is created first; attaching happens
        // below only when asked.
        View inflate = layoutInflater.inflate(R.layout.fragment_onboarding_new, viewGroup, false);
        // When the flag is true the parent must be non-null, since addView is called on it.
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        return FragmentNewOnboardingBinding.bind(inflate);
    }
}
