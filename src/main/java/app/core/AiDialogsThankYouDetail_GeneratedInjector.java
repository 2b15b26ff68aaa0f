/*
 * One method: the caller passes the thank-you fragment and the implementing component assigns its
 * dependency, so it is set only once this runs.
 */
package app.core;

import com.daldano.presentation.ai_dialogs.thank_you.AiDialogsThankYouFragment;

/**
 * Hand injection of AiDialogsThankYouFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's touch feedback.
 */
public interface AiDialogsThankYouDetail_GeneratedInjector {
    void injectAiDialogsThankYouFragment(AiDialogsThankYouFragment fragment);
}
