/*
 * Wraps inflation of the fragment_vocabulary_test layout as a three-argument Kotlin function
 * object. Callers can pass INSTANCE wherever a Function3 of inflater, parent and attach flag is
 * expected. invoke unpacks the untyped arguments and returns the VocabularyTestBinding built from
 * the inflated view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class VocabularyTestInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    /**
     * Shared instance standing for VocabularyTestBinding.inflate with its three arguments:
     * inflater, parent and attach flag.
     */
    public static final VocabularyTestInflater INSTANCE = new VocabularyTestInflater(3, VocabularyTestBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentVocabularyTestBinding;",
            0);

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater inflater = (LayoutInflater) p1;
        ViewGroup parent = (ViewGroup) p2;
        boolean attachToParent = (Boolean) p3;
        // Always inflates with attach false, so the view is added to the parent only by the
        // explicit addView below. A null parent is therefore usable only when attachToParent is
        // false.
        View view = inflater.inflate(R.layout.fragment_vocabulary_test, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind resolves the layout's child views from the freshly inflated root.
        return VocabularyTestBinding.bind(view);
    }

    public VocabularyTestInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
