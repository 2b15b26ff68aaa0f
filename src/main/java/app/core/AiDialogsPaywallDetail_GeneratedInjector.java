/*
 * One method: the caller passes the paywall fragment and the implementing component assigns its
 * dependencies, so those fields are set only once it runs.
 */
package app.core;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragment;

/**
 * Hand injection of AiDialogsPaywallFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's text decorator and touch feedback.
 */
public interface AiDialogsPaywallDetail_GeneratedInjector {
    void injectAiDialogsPaywallFragment(AiDialogsPaywallFragment fragment);
}
