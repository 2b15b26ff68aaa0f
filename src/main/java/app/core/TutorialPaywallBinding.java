/*
 * Binds the tutorial paywall screen. bind finds each required child of the given root by resource
 * ID, in a fixed order, and throws on the first absent one. It then builds an instance holding the
 * root and thirteen of the found views. The about-subscription and don't-stop text views must be
 * present but are not kept. getRoot returns the root, so the caller can place the whole screen.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daldano.presentation.tutorial.paywall.TutorialPaywallBubbleView;
import com.engbright.R;

public final class TutorialPaywallBinding implements BindingRoot {
  /**
   * bind casts the passed view to ConstraintLayout only after every child was found, so a root of
   * another type fails with a ClassCastException rather than the missing-view error.
   */
  public final ConstraintLayout rootView;

  public final ImageView closeImageView;

  public final TextView continueTrainingTextView;

  /**
   * The eight bubble views share one type and sit in separate fields named by ordinal.
   */
  public final TutorialPaywallBubbleView eighthBubbleView;

  public final TutorialPaywallBubbleView fifthBubbleView;

  public final TutorialPaywallBubbleView firstBubbleView;

  public final TutorialPaywallBubbleView fourthBubbleView;

  public final ImageView girlBackgroundImageView;

  public final ImageView girlImageView;

  public final TutorialPaywallBubbleView secondBubbleView;

  public final TutorialPaywallBubbleView seventhBubbleView;

  public final TutorialPaywallBubbleView sixthBubbleView;

  public final Button startTrialButton;

  public final TutorialPaywallBubbleView thirdBubbleView;

  /**
   * Stores each view as given, with no null checks. Parameters follow alphabetical order of the
   * names, so eighthBubbleView comes before firstBubbleView. Because the eight bubble arguments
   * share one type, passing them in ordinal order would still compile and silently swap views.
   */
  public TutorialPaywallBinding(ConstraintLayout rootView,
      ImageView closeImageView, TextView continueTrainingTextView,
      TutorialPaywallBubbleView eighthBubbleView,
      TutorialPaywallBubbleView fifthBubbleView,
      TutorialPaywallBubbleView firstBubbleView,
      TutorialPaywallBubbleView fourthBubbleView,
      ImageView girlBackgroundImageView, ImageView girlImageView,
      TutorialPaywallBubbleView secondBubbleView,
      TutorialPaywallBubbleView seventhBubbleView,
      TutorialPaywallBubbleView sixthBubbleView, Button startTrialButton,
      TutorialPaywallBubbleView thirdBubbleView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.continueTrainingTextView = continueTrainingTextView;
    this.eighthBubbleView = eighthBubbleView;
    this.fifthBubbleView = fifthBubbleView;
    this.firstBubbleView = firstBubbleView;
    this.fourthBubbleView = fourthBubbleView;
    this.girlBackgroundImageView = girlBackgroundImageView;
    this.girlImageView = girlImageView;
    this.secondBubbleView = secondBubbleView;
    this.seventhBubbleView = seventhBubbleView;
    this.sixthBubbleView = sixthBubbleView;
    this.startTrialButton = startTrialButton;
    this.thirdBubbleView = thirdBubbleView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Sets id just before each lookup, so a null result breaks out with id naming the first missing
   * view, and later IDs are never queried. Example: with every view present except
   * startTrialButton, the thrown message carries that button's resource name.
   */
  public static TutorialPaywallBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.aboutSubscriptionTextView;
      // Found only so that binding fails when the layout lacks it; this view is not passed to the
      // constructor.
      TextView aboutSubscriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.aboutSubscriptionTextView);
      if (aboutSubscriptionTextView == null) {
        break missingId;
      }
      id = R.id.closeImageView;
      ImageView closeImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeImageView);
      if (closeImageView == null) {
        break missingId;
      }
      id = R.id.continueTrainingTextView;
      TextView continueTrainingTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.continueTrainingTextView);
      if (continueTrainingTextView == null) {
        break missingId;
      }
      // Like aboutSubscriptionTextView, this view is required for binding to succeed but is not
      // retained.
      id = R.id.dontStopTextView;
      TextView dontStopTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.dontStopTextView);
      if (dontStopTextView == null) {
        break missingId;
      }
      id = R.id.eighthBubbleView;
      TutorialPaywallBubbleView eighthBubbleView = (TutorialPaywallBubbleView) ViewBindings.findChildViewById(rootView, R.id.eighthBubbleView);
      if (eighthBubbleView == null) {
        break missingId;
      }
      id = R.id.fifthBubbleView;
      TutorialPaywallBubbleView fifthBubbleView = (TutorialPaywallBubbleView) ViewBindings.findChildViewById(rootView, R.id.fifthBubbleView);
      if (fifthBubbleView == null) {
        break missingId;
      }
      id = R.id.firstBubbleView;
      TutorialPaywallBubbleView firstBubbleView = (TutorialPaywallBubbleView) ViewBindings.findChildViewById(rootView, R.id.firstBubbleView);
      if (firstBubbleView == null) {
        break missingId;
      }
      id = R.id.fourthBubbleView;
      TutorialPaywallBubbleView fourthBubbleView = (TutorialPaywallBubbleView) ViewBindings.findChildViewById(rootView, R.id.fourthBubbleView);
      if (fourthBubbleView == null) {
        break missingId;
      }
      id = R.id.girlBackgroundImageView;
      ImageView girlBackgroundImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.girlBackgroundImageView);
      if (girlBackgroundImageView == null) {
        break missingId;
      }
      id = R.id.girlImageView;
      ImageView girlImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.girlImageView);
      if (girlImageView == null) {
        break missingId;
      }
      // The layout has no navigation bar and status bar views, so none are looked up.
      id = R.id.secondBubbleView;
      TutorialPaywallBubbleView secondBubbleView = (TutorialPaywallBubbleView) ViewBindings.findChildViewById(rootView, R.id.secondBubbleView);
      if (secondBubbleView == null) {
        break missingId;
      }
      id = R.id.seventhBubbleView;
      TutorialPaywallBubbleView seventhBubbleView = (TutorialPaywallBubbleView) ViewBindings.findChildViewById(rootView, R.id.seventhBubbleView);
      if (seventhBubbleView == null) {
        break missingId;
      }
      id = R.id.sixthBubbleView;
      TutorialPaywallBubbleView sixthBubbleView = (TutorialPaywallBubbleView) ViewBindings.findChildViewById(rootView, R.id.sixthBubbleView);
      if (sixthBubbleView == null) {
        break missingId;
      }
      id = R.id.startTrialButton;
      Button startTrialButton = (Button) ViewBindings.findChildViewById(rootView, R.id.startTrialButton);
      if (startTrialButton == null) {
        break missingId;
      }
      id = R.id.thirdBubbleView;
      TutorialPaywallBubbleView thirdBubbleView = (TutorialPaywallBubbleView) ViewBindings.findChildViewById(rootView, R.id.thirdBubbleView);
      if (thirdBubbleView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast happens here, after the
      // children were found.
      return new TutorialPaywallBinding((ConstraintLayout) rootView, closeImageView,
          continueTrainingTextView, eighthBubbleView, fifthBubbleView, firstBubbleView,
          fourthBubbleView, girlBackgroundImageView, girlImageView, secondBubbleView,
          seventhBubbleView, sixthBubbleView, startTrialButton, thirdBubbleView);
    }
    // Converts the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
