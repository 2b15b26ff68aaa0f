/*
 * Maps each LanguageLevel constant's ordinal to a case number for switch statements: Beginner 1,
 * Intermediate 2, Advanced 3.
 */
package app.core;

import com.daldano.data.deprecated.LanguageLevel;

public abstract class LanguageLevelSwitchMap4 {
    public static final int[] $SwitchMap$com$daldano$data$deprecated$LanguageLevel;

    static {
        // Sized by the enum's values at runtime; any ordinal not set here keeps 0, and a
        // NoSuchFieldError for a missing constant is swallowed so the other entries still fill.
        int[] map = new int[LanguageLevel.values().length];
        try {
            map[LanguageLevel.Beginner.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LanguageLevel.Intermediate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LanguageLevel.Advanced.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$daldano$data$deprecated$LanguageLevel = map;
    }
}
