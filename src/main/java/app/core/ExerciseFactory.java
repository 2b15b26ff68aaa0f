/*
 * Turns an exercise type into the ordered list of steps that build it. createTasks compares the
 * given type with each known singleton using equals. It returns a fresh list that mixes ChoiceStep
 * objects, built from 0 or 1, with ResourceStep objects that share the factory's one
 * ContextHelper. Several types get identical lists, and a type matching no branch throws
 * NoWhenBranchMatchedException.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import kotlin.collections.CollectionsKt;
import java.util.List;

import app.core.TouchFeedbackStyle.*;

public final class ExerciseFactory {
    /**
     * Built once from the constructor's Context and handed to every ResourceStep this factory
     * creates.
     */
    public final ContextHelper contextHelper;

    public ExerciseFactory(Context context) {
        this.contextHelper = new ContextHelper(context);
    }

    public final List createTasks(TouchFeedbackStyle taskType) {
        // Dereferences taskType so a null argument fails with NullPointerException before any
        // comparison.
        taskType.getClass();
        boolean equals = taskType.equals(ChooseTranslationTask.INSTANCE);
        ContextHelper contextHelper = this.contextHelper;
        // Example: ChooseTranslationTask yields ChoiceStep(0), ChoiceStep(1), ResourceStep(helper,
        // 1); ChooseWordTask below differs only in the last step's 0.
        if (equals) {
            return CollectionsKt.listOf(new TaskStep[]{new ChoiceStep(0), new ChoiceStep(1), new ResourceStep(contextHelper, 1)});
        }
        if (taskType.equals(ChooseWordTask.INSTANCE)) {
            return CollectionsKt.listOf(new TaskStep[]{new ChoiceStep(0), new ChoiceStep(1), new ResourceStep(contextHelper, 0)});
        }
        if (taskType.equals(SpellingTask.INSTANCE)) {
            // Single-step list from Collections.singletonList, which cannot be modified;
            // SpellingTask, TypingTask and DictationTask all get this same shape.
            return Collections.singletonList(new ResourceStep(contextHelper, 0));
        }
        if (taskType.equals(ReverseSpellingTask.INSTANCE)) {
            return Collections.singletonList(new ResourceStep(contextHelper, 1));
        }
        if (taskType.equals(MatchPairsTask.INSTANCE)) {
            return CollectionsKt.listOf(new TaskStep[]{new ChoiceStep(1), new ResourceStep(contextHelper, 1)});
        }
        if (taskType.equals(ReverseMatchPairsTask.INSTANCE)) {
            return CollectionsKt.listOf(new TaskStep[]{new ChoiceStep(1), new ResourceStep(contextHelper, 0)});
        }
        if (taskType.equals(AudioChoiceTask.INSTANCE)) {
            return CollectionsKt.listOf(new TaskStep[]{new ChoiceStep(0), new ResourceStep(contextHelper, 0)});
        }
        if (taskType.equals(TypingTask.INSTANCE)) {
            return Collections.singletonList(new ResourceStep(contextHelper, 0));
        }
        if (taskType.equals(SentenceBuilderTask.INSTANCE)) {
            return CollectionsKt.listOf(new TaskStep[]{new ChoiceStep(1), new ResourceStep(contextHelper, 0)});
        }
        if (taskType.equals(ReverseSentenceBuilderTask.INSTANCE)) {
            return CollectionsKt.listOf(new TaskStep[]{new ChoiceStep(1), new ResourceStep(contextHelper, 1)});
        }
        if (taskType.equals(PronunciationTask.INSTANCE)) {
            // PronunciationTask and SpeakingTask are the only types with no ResourceStep, just
            // ChoiceStep(0).
            return Collections.singletonList(new ChoiceStep(0));
        }
        if (taskType.equals(WordRepeatTask.INSTANCE)) {
            return CollectionsKt.listOf(new TaskStep[]{new ChoiceStep(0), new ChoiceStep(1), new ResourceStep(contextHelper, 1)});
        }
        if (taskType.equals(ListeningTask.INSTANCE)) {
            return CollectionsKt.listOf(new TaskStep[]{new ChoiceStep(0), new ResourceStep(contextHelper, 0)});
        }
        if (taskType.equals(SpeakingTask.INSTANCE)) {
            return Collections.singletonList(new ChoiceStep(0));
        }
        if (taskType.equals(DictationTask.INSTANCE)) {
            return Collections.singletonList(new ResourceStep(contextHelper, 0));
        }
        if (taskType.equals(ReverseDictationTask.INSTANCE)) {
            return Collections.singletonList(new ResourceStep(contextHelper, 1));
        }
        if (taskType.equals(ListenAndChooseTask.INSTANCE)) {
            return CollectionsKt.listOf(new TaskStep[]{new ChoiceStep(0), new ResourceStep(contextHelper, 0)});
        }
        if (taskType.equals(PhraseTranslationTask.INSTANCE)) {
            return CollectionsKt.listOf(new TaskStep[]{new ChoiceStep(0), new ChoiceStep(1), new ResourceStep(contextHelper, 1)});
        }
        // Reached only when taskType equals none of the singletons checked above.
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
