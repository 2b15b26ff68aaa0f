/*
 * Lookup table for switching on TranslationPracticeDirection: FROM_ENG_TO_NATIVE's ordinal maps to
 * 1, FROM_NATIVE_TO_ENG's ordinal to 2, and any other constant to 0.
 */
package app.core;

import com.daldano.domain.TranslationPracticeDirection;

public abstract class TranslationPracticeDirectionMap {
    public static final int[] $SwitchMap$com$daldano$domain$TranslationPracticeDirection;

    static {
        int[] iArr = new int[TranslationPracticeDirection.values().length];
        // NoSuchFieldError is swallowed so a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            iArr[TranslationPracticeDirection.FROM_ENG_TO_NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TranslationPracticeDirection.FROM_NATIVE_TO_ENG.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$daldano$domain$TranslationPracticeDirection = iArr;
    }
}
