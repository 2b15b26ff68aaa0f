/*
 * Builds a lookup table once, at class load, from AiDialogsPaywallContext ordinals to case numbers
 * 1 through 7, so a switch can branch on a context. The array is sized to the number of enum
 * constants present at run time, and any constant not listed below keeps the slot value 0.
 */
package app.core;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;

public abstract class PaywallContextMap {
    public static final int[] $SwitchMap$com$daldano$presentation$ai_dialogs$paywall$AiDialogsPaywallContext;

    static {
        int[] is = new int[AiDialogsPaywallContext.values().length];
        // Each assignment has its own guard: if a named constant is absent at run time, the
        // NoSuchFieldError is caught, that one slot stays 0 and the remaining entries are still
        // filled.
        try {
            is[AiDialogsPaywallContext.OnboardingTrialInfo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AiDialogsPaywallContext.TutorialPaywall.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AiDialogsPaywallContext.AiDialogs.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[AiDialogsPaywallContext.AiDialogsBanner.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[AiDialogsPaywallContext.After3DaysTrialInfo.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[AiDialogsPaywallContext.BlockPaywall.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[AiDialogsPaywallContext.None.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$daldano$presentation$ai_dialogs$paywall$AiDialogsPaywallContext = is;
    }
}
