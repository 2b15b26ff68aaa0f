/*
 * Holds typed references to the onboarding screen's views, found by ID under a root
 * ConstraintLayout. bind looks up five required children in a fixed order and builds the binding
 * only when all five are present. Otherwise it passes the resource name of the first missing view
 * to Preconditions2.fail. getRoot returns the root view so the binding can be used as a
 * BindingRoot.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.daldano.util.NavigationBarView;
import com.daldano.util.StatusBarView;
import com.engbright.R;

public final class OnboardingLayoutBinding implements BindingRoot {

    /**
     * Only four views are kept; the navigation bar and status bar views must exist for bind to
     * succeed but are not stored.
     */
    public final ConstraintLayout rootView;
    public final ImageView backImageView;
    public final Button continueButton;
    public final ViewPager2 viewPager;

    public OnboardingLayoutBinding(ConstraintLayout rootView, ImageView backImageView, Button continueButton, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.continueButton = continueButton;
        this.viewPager = viewPager;
    }

    public static OnboardingLayoutBinding bind(View rootView) {
        // id is updated before each lookup so that, on failure, it holds the view that was not
        // found. For example, if backImageView is found but continueButton is null, the message
        // names R.id.continueButton.
        int id = R.id.backImageView;
        ImageView backImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.backImageView);
        if (backImageView != null) {
            id = R.id.continueButton;
            Button continueButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.continueButton);
            if (continueButton != null) {
                id = R.id.navigationBarView;
                NavigationBarView navigationBarView = (NavigationBarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.navigationBarView);
                if (navigationBarView != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException;
                    // it runs only after the first three lookups succeed.
                    ConstraintLayout rootView2 = (ConstraintLayout) rootView;
                    id = R.id.statusBarView;
                    StatusBarView statusBarView = (StatusBarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.statusBarView);
                    if (statusBarView != null) {
                        id = R.id.viewPager;
                        ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.viewPager);
                        if (viewPager != null) {
                            return new OnboardingLayoutBinding(rootView2, backImageView, continueButton, viewPager);
                        }
                    }
                }
            }
        }
        // Turns the integer ID of the first missing view into its resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(missingId);
        Preconditions2.fail(message);
        return null;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
