/*
 * Wraps inflation of the tutorial paywall layout as a singleton Function3 that returns the binding
 * produced by TutorialPaywallBinding.bind for the new view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final /* synthetic */ class TutorialPaywallInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final TutorialPaywallInflater INSTANCE = new TutorialPaywallInflater(3, TutorialPaywallBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentTutorialPaywallBinding;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = ((Boolean) p2).booleanValue();
        // The parent is passed only for layout parameters. Attaching here would make inflate
        // return the parent instead of the paywall root, so addView below does the attaching.
        View inflate = inflater.inflate(R.layout.fragment_tutorial_paywall, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return TutorialPaywallBinding.bind(inflate);
    }

    public TutorialPaywallInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
