/*
 * Provides a singleton three-argument function object that inflates the choose-language fragment
 * layout and returns its view binding. Callers pass it wherever a function taking an inflater, a
 * parent and an attach flag is expected.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ChooseLanguageBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The arguments record arity 3, the owning binding class, the method name, its signature and
     * flags 0.
     */
    public static final ChooseLanguageBindingInflater BINDING_INFLATER = new ChooseLanguageBindingInflater(3, FragmentChooseLanguageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentChooseLanguageBinding;", 0);

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup parent = (ViewGroup) obj2;
        boolean attachToParent = ((Boolean) obj3).booleanValue();
        // Throws NullPointerException at once if no inflater is given.
        layoutInflater.getClass();
        // Inflates without attaching, so the result is always the layout root rather than the
        // parent; the attach flag is applied by the addView below instead.
        View view = layoutInflater.inflate(R.layout.fragment_choose_language, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return FragmentChooseLanguageBinding.bind(view);
    }

    public ChooseLanguageBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
