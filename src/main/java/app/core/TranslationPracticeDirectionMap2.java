/*
 * Holds a lookup table that turns each TranslationPracticeDirection ordinal into a small case
 * number for switch statements: 1 for FROM_ENG_TO_NATIVE, 2 for FROM_NATIVE_TO_ENG, and 0 for any
 * other constant.
 */
package app.core;

import com.daldano.domain.TranslationPracticeDirection;

public abstract class TranslationPracticeDirectionMap2 {
    public static final int[] $SwitchMap$com$daldano$domain$TranslationPracticeDirection;

    static {
        int[] is = new int[TranslationPracticeDirection.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is swallowed so that its
        // slot stays 0.
        try {
            is[TranslationPracticeDirection.FROM_ENG_TO_NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[TranslationPracticeDirection.FROM_NATIVE_TO_ENG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$daldano$domain$TranslationPracticeDirection = is;
    }
}
