/*
 * Maps each LanguageLevel ordinal to a case number: Beginner 1, Intermediate 2, Advanced 3, with
 * unset slots left at 0.
 */
package app.core;

import com.daldano.data.deprecated.LanguageLevel;

public abstract class LanguageLevelSwitchMap3 {
	public static final int[] $SwitchMap$com$daldano$data$deprecated$LanguageLevel;

	static {
		int[] iArr = new int[LanguageLevel.values().length];
		// Catching NoSuchFieldError leaves a missing constant's slot at 0 instead of failing class
		// initialization.
		try {
			iArr[LanguageLevel.Beginner.ordinal()] = 1;
		} catch (NoSuchFieldError unused) {
		}
		try {
			iArr[LanguageLevel.Intermediate.ordinal()] = 2;
		} catch (NoSuchFieldError unused) {
		}
		try {
			iArr[LanguageLevel.Advanced.ordinal()] = 3;
		} catch (NoSuchFieldError unused) {
		}
		$SwitchMap$com$daldano$data$deprecated$LanguageLevel = iArr;
	}
}
