/*
 * Builds, once when the class initializes, a table from each RepetitionIntermediateType ordinal to
 * a case number: 1 for start, 2 for middle and 3 for end. A switch can then branch on that number.
 */
package app.core;

import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateType;

public abstract class RepetitionTypeSwitchMap {
    public static final int[] $SwitchMap$com$daldano$presentation$trainings$intermediates$repetition_intermediate$RepetitionIntermediateType;

    // Maps enum ordinals to switch case indices.
    static {
        // Sized from the enum's values at run time so every ordinal has a slot. Unlisted constants
        // keep 0, and a listed constant missing at run time raises NoSuchFieldError, which is
        // caught so the table still builds.
        int[] ordinals = new int[RepetitionIntermediateType.values().length];
        try {
            ordinals[RepetitionIntermediateType.REPETITION_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RepetitionIntermediateType.REPETITION_MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RepetitionIntermediateType.REPETITION_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$daldano$presentation$trainings$intermediates$repetition_intermediate$RepetitionIntermediateType = ordinals;
    }
}
