/*
 * Builds a lookup table from each AiDialogsPaywallContext ordinal to a case number from 1 to 7, so
 * switch statements can branch on these enum values. The table is sized to the enum's current
 * constant count. Ordinals that are never assigned stay 0, which falls to the default branch.
 */
package app.core;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;

public abstract class PaywallContextSwitchMap {
    public static final int[] $SwitchMap$com$daldano$presentation$ai_dialogs$paywall$AiDialogsPaywallContext;

    static {
        // Each assignment sits in its own try block so that a constant missing from the enum at
        // runtime only leaves its slot at 0. The other entries are still filled and class
        // initialization does not fail.
        int[] ordinals = new int[AiDialogsPaywallContext.values().length];
        try {
            ordinals[AiDialogsPaywallContext.OnboardingTrialInfo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AiDialogsPaywallContext.TutorialPaywall.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AiDialogsPaywallContext.AiDialogs.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AiDialogsPaywallContext.BlockPaywall.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AiDialogsPaywallContext.After3DaysTrialInfo.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AiDialogsPaywallContext.AiDialogsBanner.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AiDialogsPaywallContext.None.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$daldano$presentation$ai_dialogs$paywall$AiDialogsPaywallContext = ordinals;
    }
}
