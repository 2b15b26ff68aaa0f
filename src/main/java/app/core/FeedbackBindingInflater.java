/*
 * Function-reference object that inflates the feedback layout and returns its view binding, so
 * INFLATER can be passed wherever a three-argument inflate function taking an inflater, a parent
 * and an attach flag is expected.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class FeedbackBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final FeedbackBindingInflater INFLATER = new FeedbackBindingInflater(3, FeedbackViewBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/ViewFeedbackBinding;", 0);

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean booleanValue = ((Boolean) attachArg).booleanValue();
        layoutInflater.getClass();
        // Inflates with attachToRoot false so the parent only supplies layout params, and
        // attaching is done by hand below; if the flag is true and the parent is null, addView
        // throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.view_feedback, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        return FeedbackViewBinding.bind(inflate);
    }

    public FeedbackBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
