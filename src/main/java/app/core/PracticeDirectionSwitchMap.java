package app.core;

import com.daldano.domain.TranslationPracticeDirection;

public abstract class PracticeDirectionSwitchMap {
  public static final int[] $SwitchMap$com$daldano$domain$TranslationPracticeDirection;

  static {
    // The array is sized from values(), so every ordinal is a valid index. Entries left at 0 match
    // no case.
    int[] ordinals = new int[TranslationPracticeDirection.values().length];
    // Each constant may be missing at runtime, so its lookup is guarded separately.
    try {
      ordinals[TranslationPracticeDirection.FROM_ENG_TO_NATIVE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[TranslationPracticeDirection.FROM_NATIVE_TO_ENG.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$daldano$domain$TranslationPracticeDirection = ordinals;
  }
}
