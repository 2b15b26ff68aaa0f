/*
 * Function of three arguments that inflates the new-onboarding fragment layout and wraps it in
 * FragmentNewOnboardingBinding. Its constructor arguments name the referenced inflate method.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class OnboardingNewBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final OnboardingNewBindingInflater
            INSTANCE = new OnboardingNewBindingInflater(3, FragmentNewOnboardingBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentOnboardingNewBinding;", 0);

    public OnboardingNewBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup parent = (ViewGroup) obj2;
        boolean attachToParent = ((Boolean) obj3).booleanValue();
        // The layout is always inflated unattached, and the third argument decides whether the
        // root is then added to parent by hand. parent must be non-null when that argument is
        // true.
        View root = layoutInflater.inflate(R.layout.fragment_onboarding_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentNewOnboardingBinding.bind(root);
    }
}
