/*
 * Lets a component fill in the dependencies of the rating feedback dialog fragment with one inject
 * call on the dialog.
 */
package app.core;

import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;

/**
 * Hand injection of RateFeedbackDialogFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the dialog's presenter provider.
 */
public interface RateFeedbackEntryPoint {
    void injectRateFeedbackDialogFragment(RateFeedbackDialogFragment dialog);
}
