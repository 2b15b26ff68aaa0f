/*
 * A Callable that picks one of three changes by variant, applies it to the LearningProgressModel
 * it holds and returns that same object, changed in place. Variant 0 advances the repetition step
 * and sets its due date here. Variant 1 leaves the scheduling to the repository. Any other value
 * switches the given task type on through WordTaskRepository.setTaskEnabled.
 */
package app.core;

import java.util.concurrent.Callable;

/**
 * The change WordTaskRepository makes to a word's progress before saving it: 0 stamps the last
 * training (one more repetition step, due again after the review ladder's days for that step), 1
 * steps the review ladder, 2 records an error in the given task type.
 */
public final class ProgressAction implements Callable<LearningProgressModel> {
    /** The review ladder's days for steps 1 to 4 (WordTaskRepository.scheduleNextReview); later steps keep the last. */
    private static final int[] REVIEW_DAYS = {2, 7, 30, 120};

    public final WordTaskRepository repository;
    public final LearningProgressModel progress;
    public final CountdownRouter taskType;
    public final int variant;

    public ProgressAction(WordTaskRepository repository, LearningProgressModel progress, CountdownRouter taskType, int variant) {
        this.repository = repository;
        this.progress = progress;
        this.taskType = taskType;
        this.variant = variant;
    }

    /** The progress of a word that has none stored yet. */
    public static LearningProgressModel newProgress(long wordId) {
        // A fresh record dated today (offset 0), with its numeric fields at zero, its nullable
        // fields null and its flags false.
        return new LearningProgressModel(wordId, AppHelpers.getDateWithOffset(0), 0, 0, 0, null, null, false, 0, null, false, false, 0, 0);
    }

    @Override
    public LearningProgressModel call() {
        switch (variant) {
            case 0:
                progress.repetitionStep = progress.repetitionStep + 1;
                // The step is capped at the ladder's length before it is used as an index. Step 1
                // gives 2 days and step 3 gives 30. Step 5 or later caps at 4, which is index 3
                // and gives 120.
                progress.repetitionDate = AppHelpers.getDateWithOffset(REVIEW_DAYS[(int) Math.min(progress.repetitionStep, REVIEW_DAYS.length) - 1]);
                break;
            case 1:
                repository.scheduleNextReview(progress);
                break;
            default:
                WordTaskRepository.setTaskEnabled(progress, taskType, true);
                break;
        }
        return progress;
    }
}
