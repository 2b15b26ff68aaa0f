/*
 * A function object that inflates the activity_single layout through a given LayoutInflater and
 * hands the resulting view to ActivitySingleBinding.bind. INFLATER is the shared instance,
 * carrying reference metadata for a one-argument "inflate" method owned by ActivitySingleBinding.
 */
package app.core;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ActivitySingleInflater extends FunctionReferenceImpl implements Function1 {
    public static final ActivitySingleInflater INFLATER = new ActivitySingleInflater(1, ActivitySingleBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/daldano/databinding/ActivitySingleBinding;", 0);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // The argument must be a LayoutInflater, or the cast throws ClassCastException.
        LayoutInflater inflater = (LayoutInflater) p0;
        // The view is inflated with no parent and is not attached, so the caller decides where it
        // goes.
        return ActivitySingleBinding.bind(inflater.inflate(com.engbright.R.layout.activity_single, null, false));
    }

    public ActivitySingleInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
