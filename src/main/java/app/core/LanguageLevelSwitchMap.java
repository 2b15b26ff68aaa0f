/*
 * Table from each LanguageLevel ordinal to a switch case number: Beginner 1, Intermediate 2,
 * Advanced 3.
 */
package app.core;

import com.daldano.data.deprecated.LanguageLevel;

public abstract class LanguageLevelSwitchMap {

    public static final int[] $SwitchMap$com$daldano$data$deprecated$LanguageLevel;

    static {
        int[] iArr = new int[LanguageLevel.values().length];
        // A caught NoSuchFieldError leaves that slot 0, the value for no case, instead of failing
        // class initialization.
        try {
            iArr[LanguageLevel.Beginner.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[LanguageLevel.Intermediate.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[LanguageLevel.Advanced.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$daldano$data$deprecated$LanguageLevel = iArr;
    }
}
