/*
 * Function-reference object that inflates the settings fragment layout and returns its binding;
 * INFLATER is the shared instance handed to code that expects a three-argument inflate function.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class SettingsBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final SettingsBindingInflater INFLATER = new SettingsBindingInflater(3, SettingsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentSettingsBinding;", 0);

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean booleanValue = ((Boolean) attachArg).booleanValue();
        layoutInflater.getClass();
        // attachToRoot is false so inflation only borrows the parent's layout params; when the
        // flag is true the view is added afterward, which throws NullPointerException on a null
        // parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        return SettingsBinding.bind(inflate);
    }

    public SettingsBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
