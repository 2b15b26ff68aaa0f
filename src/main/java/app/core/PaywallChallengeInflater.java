/*
 * Three-argument function object that inflates the paywall challenge layout and returns its
 * PaywallScreenBinding; the shared instance stands in where a Kotlin inflate function reference is
 * expected.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class PaywallChallengeInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final PaywallChallengeInflater instance = new PaywallChallengeInflater(3, PaywallScreenBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentPaywallChallengeBinding;",
            0);

    public PaywallChallengeInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater layoutInflater = (LayoutInflater) p0;
        ViewGroup viewGroup = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        // Inflating with attachToRoot false still applies the parent's layout params when a parent
        // is given, and the attach flag then decides on its own whether the view is added to that
        // parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_paywall_challenge, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return PaywallScreenBinding.bind(inflate);
    }
}
