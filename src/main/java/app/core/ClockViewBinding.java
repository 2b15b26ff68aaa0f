/*
 * Binds a clock layout to typed fields. bind looks up eleven child ids in a fixed order under the
 * given view and, when all are present, builds the binding from eight of them plus the view itself
 * as the root. Three children are only checked for presence and not kept. The first missing child
 * stops the chain, and its id goes into the failure message through getResourceName. getRoot hands
 * back the view that bind received.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;
import com.google.android.material.slider.Slider;

public final class ClockViewBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final ImageView hoursArrow;
    public final ImageView minutesArrow;
    public final TextView firstTimeText;
    public final TextView fourthTimeText;
    public final TextView secondTimeText;
    public final Slider slider;
    public final TextView thirdTimeText;
    public final TextView timeText;

    /**
     * Parameters follow the alphabetical order of the layout ids, so fourthTimeTextView comes
     * before secondTimeTextView. All five text parameters share the TextView type, so a swapped
     * argument still compiles and only shows on screen.
     */
    public ClockViewBinding(ConstraintLayout constraintLayout, ImageView clockHoursArrowImageView, ImageView clockMinutesArrowImageView, TextView firstTimeTextView, TextView fourthTimeTextView, TextView secondTimeTextView, Slider slider, TextView thirdTimeTextView, TextView timeTextView) {
        this.rootView = constraintLayout;
        this.hoursArrow = clockHoursArrowImageView;
        this.minutesArrow = clockMinutesArrowImageView;
        this.firstTimeText = firstTimeTextView;
        this.fourthTimeText = fourthTimeTextView;
        this.secondTimeText = secondTimeTextView;
        this.slider = slider;
        this.thirdTimeText = thirdTimeTextView;
        this.timeText = timeTextView;
    }

    public static ClockViewBinding bind(View view) {
        // id is reassigned before each lookup so that, when a lookup returns null, it still names
        // that child. For example, with no slider in the layout, id is R.id.slider when control
        // reaches the failure call.
        int id = R.id.clockBackgroundImageView;
        // The background image must exist, but its reference is dropped; the same holds for
        // girlImageView and titleTextView below.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.clockBackgroundImageView)) != null) {
            id = R.id.clockHoursArrowImageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.clockHoursArrowImageView);
            if (imageView != null) {
                id = R.id.clockMinutesArrowImageView;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.clockMinutesArrowImageView);
                if (imageView2 != null) {
                    id = R.id.firstTimeTextView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.firstTimeTextView);
                    if (textView != null) {
                        id = R.id.fourthTimeTextView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.fourthTimeTextView);
                        if (textView2 != null) {
                            id = R.id.girlImageView;
                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.girlImageView)) != null) {
                                id = R.id.secondTimeTextView;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.secondTimeTextView);
                                if (textView3 != null) {
                                    id = R.id.slider;
                                    Slider slider = (Slider) ViewBindings.findChildViewById(view, R.id.slider);
                                    if (slider != null) {
                                        id = R.id.thirdTimeTextView;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.thirdTimeTextView);
                                        if (textView4 != null) {
                                            id = R.id.timeTextView;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.timeTextView);
                                            if (textView5 != null) {
                                                id = R.id.titleTextView;
                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.titleTextView)) != null) {
                                                    // The root is cast to ConstraintLayout, so a layout
                                                    // whose root is another view type throws
                                                    // ClassCastException here even when every child is
                                                    // found.
                                                    return new ClockViewBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2, textView3, slider, textView4, textView5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some child was missing; if the failure call returns, bind returns
        // null.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public final View getRoot() {
        return this.rootView;
    }
}
