/*
 * A singleton function reference inflates the view_choose_words layout and wraps it with
 * ChooseWordsBinding.bind. Its three arguments are a LayoutInflater, the parent ViewGroup and a
 * Boolean attach flag.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class ChooseWordsViewInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final ChooseWordsViewInflater INSTANCE = new ChooseWordsViewInflater(3, ChooseWordsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/ViewChooseWordsBinding;", 0);

    public ChooseWordsViewInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup parent = (ViewGroup) obj2;
        boolean attachToParent = ((Boolean) obj3).booleanValue();
        layoutInflater.getClass();
        // Inflation always passes false, so the view gets the parent's layout params without being
        // added. Attaching happens by hand below, only when the flag is true.
        View view = layoutInflater.inflate(R.layout.view_choose_words, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ChooseWordsBinding.bind(view);
    }
}
