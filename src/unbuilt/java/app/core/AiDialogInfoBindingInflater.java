/*
 * A three-argument function reference that inflates the fragment_ai_dialog_info layout into a
 * parent and binds the root view. The static block builds the one shared INFLATER.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class AiDialogInfoBindingInflater extends FunctionReferenceBase implements kotlin.jvm.functions.Function3 {
    public static final AiDialogInfoBindingInflater INFLATER;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean attachToParent = ((Boolean) obj3).booleanValue();
        // The layout is always inflated unattached, so the view passed to bind is the inflated
        // root and not the parent. When the flag is true, the root is then added to the parent by
        // hand.
        View root = layoutInflater.inflate(R.layout.fragment_ai_dialog_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return StartScreenBinding.bind(root);
    }

    static {
        // Arity 3 matches the three arguments that invoke unpacks: inflater, parent and attach
        // flag.
        INFLATER = new AiDialogInfoBindingInflater(3, StartScreenBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentAiDialogInfoBinding;", 0);
    }

    public AiDialogInfoBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
