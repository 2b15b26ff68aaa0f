/*
 * Binds the start screen layout. bind checks, in this order, that a barrier, a Lottie animation
 * view, a navigation bar view, a start text, a status bar view and a title text exist under the
 * given view. It keeps the animation view, both text views and the root as a ConstraintLayout. The
 * barrier and the two bar views are checked for presence but not stored, and getRoot returns the
 * root layout.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.appsflyer.R;
import com.daldano.util.NavigationBarView;
import com.daldano.util.StatusBarView;

public final class StartScreenBinding2 implements BindingRoot {
    public final LottieAnimationView animationView;
    public final ConstraintLayout rootLayout;
    public final TextView startTextView;
    public final TextView titleTextView;

    public StartScreenBinding2(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.animationView = lottieAnimationView;
        this.startTextView = textView;
        this.titleTextView = textView2;
    }

    public static StartScreenBinding2 bind(View view) {
        // The barrier id comes from the imported com.appsflyer.R, and every other id comes from
        // com.engbright.R.
        int i = R.id.barrier;
        if (((Barrier) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.barrier)) != null) {
            // i is set before each lookup, so when a lookup returns null it still holds that
            // view's id. For example, an absent statusBarView leaves i at the statusBarView id for
            // the message.
            i = com.engbright.R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.engbright.R.id.lottieAnimationView);
            if (lottieAnimationView != null) {
                i = com.engbright.R.id.navigationBarView;
                if (((NavigationBarView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.engbright.R.id.navigationBarView)) != null) {
                    i = com.engbright.R.id.startTextView;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.engbright.R.id.startTextView);
                    if (textView != null) {
                        i = com.engbright.R.id.statusBarView;
                        if (((StatusBarView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.engbright.R.id.statusBarView)) != null) {
                            i = com.engbright.R.id.titleTextView;
                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.engbright.R.id.titleTextView);
                            if (textView2 != null) {
                                // The root is cast to ConstraintLayout only after all six lookups
                                // succeed.
                                return new StartScreenBinding2((ConstraintLayout) view, lottieAnimationView, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the missing id is passed to Preconditions2.fail, and if that call
        // returns, bind returns null.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override // app.core.BindingRoot
    public final View getRoot() {
        return this.rootLayout;
    }
}
