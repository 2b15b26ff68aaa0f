/*
 * Three-argument function that inflates the translation-practice result layout and returns its
 * binding. The shared static instance can be passed wherever an inflate callback taking a
 * LayoutInflater, a parent ViewGroup and an attach flag is expected.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class TranslationPracticeResultInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    /**
     * These arguments describe the referenced function for Kotlin reflection: arity 3, owner
     * class, name and signature text. invoke does not read them.
     */
    public static final TranslationPracticeResultInflater inflater = new TranslationPracticeResultInflater(3, ConfirmationDialogBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentTranslationPracticeResultBinding;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater layoutInflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean booleanValue = ((Boolean) p2).booleanValue();
        layoutInflater.getClass();
        // Inflation always uses attachToRoot false, and the view is added to the parent by hand
        // only when the flag is true. The binding therefore wraps the inflated view, not the
        // parent. A true flag requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_translation_practice_result, parent, false);
        if (booleanValue) {
            parent.addView(inflate);
        }
        return ConfirmationDialogBinding.bind(inflate);
    }

    public TranslationPracticeResultInflater(int populatedFlags, Class owner, String descriptorString, String expressionString, int arity) {
        super(populatedFlags, owner, descriptorString, expressionString, arity);
    }
}
