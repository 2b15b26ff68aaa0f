/*
 * A one-method contract that a fragment component implements to hand the thank-you-for-subscribe
 * fragment its dependencies.
 */
package app.core;

import com.daldano.presentation.new_onboarding.thank_you_for_subscribe.ThankYouForSubscribeFragment;

/**
 * Hand injection of ThankYouForSubscribeFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's presenter provider and touch feedback.
 */
public interface ThankYouForSubscribeFragment_GeneratedInjector {
    void injectThankYouForSubscribeFragment(ThankYouForSubscribeFragment fragment);
}
