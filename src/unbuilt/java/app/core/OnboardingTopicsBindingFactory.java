/*
 * Wraps OnboardingNewTopicsBinding.inflate as a three-argument function, so callers can pass a
 * layout inflater, an optional parent and an attach flag. The shared INSTANCE records arity 3 and
 * the JVM signature of that inflate method. invoke inflates fragment_onboarding_new_topics without
 * attaching it, adds the view to the parent only when the flag is true, and binds the result.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates the onboarding topics layout and binds it, as a three-argument function.
 */
public final class OnboardingTopicsBindingFactory extends FunctionReferenceBase implements kotlin.jvm.functions.Function3 {
    public static final OnboardingTopicsBindingFactory INSTANCE = new OnboardingTopicsBindingFactory(3, OnboardingNewTopicsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentOnboardingNewTopicsBinding;", 0);

    public OnboardingTopicsBindingFactory(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // The third argument must be a Boolean; a null one throws NullPointerException on
        // unboxing.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        // Only the inflater is checked, so the parent may be null as long as the flag is false.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflates detached; the view is added to the parent only when the flag is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_onboarding_new_topics, viewGroup, false);
        // With true, viewGroup must be non-null, or addView throws.
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // The binding is made from the inflated view whether or not it was attached.
        return OnboardingNewTopicsBinding.bind(inflate);
    }
}
