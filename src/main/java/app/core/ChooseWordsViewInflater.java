package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class ChooseWordsViewInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final ChooseWordsViewInflater INSTANCE = new ChooseWordsViewInflater(3, ChooseWordsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/ViewChooseWordsBinding;", 0);

    public ChooseWordsViewInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        layoutInflater.getClass();
        // Inflates without attaching, then adds the view to the parent only when the flag is set,
        // so a null parent works only with false.
        View inflate = layoutInflater.inflate(R.layout.view_choose_words, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        return ChooseWordsBinding.bind(inflate);
    }
}
