/*
 * Function value that takes a LayoutInflater, a parent ViewGroup and a Boolean, inflates the
 * translation practice intro layout and returns its binding; INSTANCE is the one shared reference.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class IntroBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final IntroBindingInflater INSTANCE = new IntroBindingInflater(3, TranslationPracticeIntroBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentTranslationPracticeIntroBinding;", 0);

    @Override
    public final Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The view is inflated without attaching so it can be bound either way; it is added to the
        // parent only when the third argument is true.
        View introView = ((LayoutInflater) inflater).inflate(R.layout.fragment_translation_practice_intro, (ViewGroup) parent, false);
        if (((Boolean) attachToParent).booleanValue()) {
            ((ViewGroup) parent).addView(introView);
        }

        TranslationPracticeIntroBinding binding = TranslationPracticeIntroBinding.bind(introView);
        return binding;
    }

    public IntroBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
