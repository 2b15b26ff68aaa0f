/*
 * A singleton three-argument function that takes an inflater, a parent and an attach flag. It
 * inflates the record-permission dialog layout and returns the binding built from the inflated
 * view. It stands in for a method reference to the binding's inflate method.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

/** Inflates and binds the record permission dialog layout. */
public final class RecordPermissionDialogInflater extends kotlin.jvm.internal.FunctionReferenceImpl
        implements kotlin.jvm.functions.Function3 {
    public static final RecordPermissionDialogInflater INSTANCE;
    static {
        // The arity, owner, name and JVM signature describe the referenced inflate method to
        // Kotlin reflection, and arity 3 matches invoke.
        INSTANCE = new RecordPermissionDialogInflater(3, PermissionsScreenBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/DialogRecordPermissionBinding;", 0);
    }
    public RecordPermissionDialogInflater(int arity, Class owner, String name, String signature,
                                          int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        final LayoutInflater layoutInflater =
                (LayoutInflater) inflaterArg;
        final ViewGroup parentView = (ViewGroup) parentArg;
        final boolean attachToRoot = (Boolean) attachArg;
        // Calling getClass makes a null inflater throw here, before any inflation happens.
        layoutInflater.getClass();
        // Inflation never attaches the view itself (false). When attachToRoot is set, the view is
        // added to the parent afterwards, and in both cases the binding wraps the same inflated
        // view.
        final View inflaterView =
                layoutInflater.inflate(R.layout.dialog_record_permission, parentView, false);
        if (attachToRoot) {
            parentView.addView(inflaterView);
        }
        return PermissionsScreenBinding.bind(inflaterView);
    }
}
