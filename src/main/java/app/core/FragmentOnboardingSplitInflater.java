/*
 * A three-argument function object that calls FragmentOnboardingSplitBinding.inflate; the single
 * shared INFLATER instance serves every caller.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Inflates FragmentOnboardingSplitBinding for the Hilt bases of split pages 2 to 4. */
public final class FragmentOnboardingSplitInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final FragmentOnboardingSplitInflater INFLATER = new FragmentOnboardingSplitInflater();

    private FragmentOnboardingSplitInflater() {
        // The arity, owner class, name and JVM signature describe the referenced inflate method to
        // Kotlin's function-reference support.
        super(3, FragmentOnboardingSplitBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/core/FragmentOnboardingSplitBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        // The third argument is unboxed, so a null Boolean throws NullPointerException.
        return FragmentOnboardingSplitBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attach);
    }
}
