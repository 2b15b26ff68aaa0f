/*
 * Binds an inflated onboarding screen layout to typed fields. bind checks the required children by
 * ID in a fixed order through ViewFinder.findChildView. It fails through Failures.raise with the
 * resource name of the first child that is absent. The back and debug images, the dots indicator,
 * the next button and the pager are kept alongside the root. The navigation and status bar views
 * are only checked for presence and are not stored.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.daldano.util.NavigationBarView;
import com.daldano.util.StatusBarView;
import com.daldano.util.ui.DotsIndicator;
import com.engbright.R;

public final class OnboardingBinding2 implements BindingRoot {
    public final ImageView backImageView;
    public final ImageView debugImageView;
    public final DotsIndicator dotsIndicator;
    public final Button nextButton;
    public final ConstraintLayout rootLayout;
    public final ViewPager2 viewPager;

    public OnboardingBinding2(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, DotsIndicator dotsIndicator2, Button button, ViewPager2 viewPager2) {
        this.rootLayout = constraintLayout;
        this.backImageView = imageView;
        this.debugImageView = imageView2;
        this.dotsIndicator = dotsIndicator2;
        this.nextButton = button;
        this.viewPager = viewPager2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static OnboardingBinding2 bind(View view) {
        // i tracks the ID being checked at each step, so the failure message can name exactly the
        // view that was missing.
        int i = R.id.backImageView;
        ImageView imageView = (ImageView) ViewFinder.findChildView(view, R.id.backImageView);
        if (imageView != null) {
            i = R.id.debugImageView;
            ImageView imageView2 = (ImageView) ViewFinder.findChildView(view, R.id.debugImageView);
            if (imageView2 != null) {
                i = R.id.dotsIndicator;
                DotsIndicator dotsIndicator2 = (DotsIndicator) ViewFinder.findChildView(view, R.id.dotsIndicator);
                if (dotsIndicator2 != null) {
                    i = R.id.navigationBarView;
                    if (((NavigationBarView) ViewFinder.findChildView(view, R.id.navigationBarView)) != null) {
                        // The button field is filled from the view whose ID is nextTextView, so
                        // the layout must place a Button under that ID or the cast below throws.
                        i = R.id.nextTextView;
                        Button button = (Button) ViewFinder.findChildView(view, R.id.nextTextView);
                        if (button != null) {
                            i = R.id.statusBarView;
                            if (((StatusBarView) ViewFinder.findChildView(view, R.id.statusBarView)) != null) {
                                i = R.id.viewPager;
                                ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildView(view, R.id.viewPager);
                                if (viewPager2 != null) {
                                    // The root is the passed view itself, cast to
                                    // ConstraintLayout, so bind must receive the layout's
                                    // top-level view.
                                    return new OnboardingBinding2((ConstraintLayout) view, imageView, imageView2, dotsIndicator2, button, viewPager2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the dots indicator is absent,
        // i still equals R.id.dotsIndicator and that resource name is reported.
        Failures.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // The null return is reached only if Failures.raise returns normally.
        return null;
    }
}
