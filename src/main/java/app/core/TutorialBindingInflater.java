package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class TutorialBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final TutorialBindingInflater INSTANCE = new TutorialBindingInflater(3, TutorialBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentTutorialBinding;", 0);

    public TutorialBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        // The parent is used only for layout params here; it is attached below only when
        // requested.
        View inflate = layoutInflater.inflate(R.layout.fragment_tutorial, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        return TutorialBinding.bind(inflate);
    }
}
