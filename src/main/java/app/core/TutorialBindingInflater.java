/*
 * Function of three arguments that inflates the tutorial fragment layout and returns it wrapped by
 * TutorialBinding.bind. INSTANCE is the shared copy used as the reference.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class TutorialBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final TutorialBindingInflater INSTANCE = new TutorialBindingInflater(3, TutorialBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentTutorialBinding;", 0);

    public TutorialBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean attachToParent = ((Boolean) obj3).booleanValue();
        // Inflation never attaches. When the boolean argument is true, the root is added to
        // viewGroup afterwards, so viewGroup must then be non-null.
        View root = layoutInflater.inflate(R.layout.fragment_tutorial, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return TutorialBinding.bind(root);
    }
}
