/*
 * Builds, once at class load, a lookup table from each OnboardingScreen constant's ordinal to a
 * fixed case number from 1 to 19, for use by switches over that enum. Because the table is indexed
 * by ordinal, each screen gets the same number however the enum constants are ordered.
 */
package app.core;

import com.daldano.presentation.new_onboarding.OnboardingScreen;

public abstract class OnboardingScreenOrdinals {
    /**
     * Indexed by ordinal(); a slot left at 0 means no case number was assigned to that constant.
     */
    public static final int[] $SwitchMap$com$daldano$presentation$new_onboarding$OnboardingScreen;

    static {
        // Sized from values() at run time, so each current constant has a slot; for example
        // PollStart maps to 1, Split1 to 5 and CreateProgram to 19, whatever their ordinals are.
        int[] mapping = new int[OnboardingScreen.values().length];
        // Each assignment sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError only for its own entry and the rest of the table is still filled.
        try {
            mapping[OnboardingScreen.PollStart.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Poll1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Poll2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Poll3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Split1.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Poll4.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Poll5.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Poll6.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Split2.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Poll7.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Poll8.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Split3.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Poll9.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Split4.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Poll10.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Poll11.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Poll12.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.Split5.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingScreen.CreateProgram.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        // Published only after all entries are written.
        $SwitchMap$com$daldano$presentation$new_onboarding$OnboardingScreen = mapping;
    }
}
