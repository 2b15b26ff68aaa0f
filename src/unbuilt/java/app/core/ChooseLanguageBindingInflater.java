package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

/**
 * Function reference that inflates the choose-language fragment layout and binds it.
 */
public final class ChooseLanguageBindingInflater extends FunctionReferenceBase implements kotlin.jvm.functions.Function3 {
    public static final ChooseLanguageBindingInflater BINDING_INFLATER = new ChooseLanguageBindingInflater(3, ChooseLanguageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentChooseLanguageBinding;", 0);

    @Override // app.core.kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        layoutInflater.getClass();
        // Inflates with attachToRoot false so layout params come from the parent without
        // attaching; attaching is left to the flag below.
        View inflate = layoutInflater.inflate(R.layout.fragment_choose_language, viewGroup, false);
        // When the flag is true the parent must be non-null, or addView throws
        // NullPointerException.
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        return ChooseLanguageBinding.bind(inflate);
    }

    public ChooseLanguageBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
