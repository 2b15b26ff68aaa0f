/*
 * Kotlin function reference of arity three that inflates the repetition intermediate layout and
 * returns its view binding, for callers that take an inflate function.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class ViewRepetitionIntermediateInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    /**
     * Shared stateless instance; the descriptor strings only describe the referenced inflate
     * method for Kotlin's reflection support.
     */
    public static final ViewRepetitionIntermediateInflater INFLATOR = new ViewRepetitionIntermediateInflater(3, ViewRepetitionIntermediateBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/ViewRepetitionIntermediateBinding;", 0);

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean attachToParent = ((Boolean) obj3).booleanValue();
        layoutInflater.getClass();
        // Inflates without attaching, then adds the root to the parent itself when the third
        // argument is true.
        View root = layoutInflater.inflate(R.layout.view_repetition_intermediate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return ViewRepetitionIntermediateBinding.bind(root);
    }

    public ViewRepetitionIntermediateInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
