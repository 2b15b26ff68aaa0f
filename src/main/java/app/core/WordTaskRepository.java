/*
 * Reads and updates each word's learning progress, kept in LearningProgressModel as bit masks.
 * trainingError records which task types are enabled: setTaskEnabled writes it and
 * getEnabledTaskTypes reads it. trainingProgress records which task types are done: enableTaskType
 * writes it and stamps learnedDate. The Completable methods run a progress change inside
 * Single.fromCallable, so nothing happens until subscription. Each one then passes the resulting
 * model to observeSettings, which inserts it through the dataSource's insert adapter. observeItem
 * and observeItems load models by word ID and default to a fresh model when none is stored.
 */
package app.core;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import kotlin.NoWhenBranchMatchedException;
import kotlin.NotImplementedError;
import kotlin.Unit;

public final class WordTaskRepository implements ExerciseRepository {
    /**
     * Bits 0 through 4 set. Bits 5 to 7, which enableTaskType can also set, are outside this mask
     * and never affect the learned check.
     */
    public static final long ALL_TASK_TYPES_MASK;

    static {
        BitSet bitSet = new BitSet();
        bitSet.set(0, true);
        bitSet.set(1, true);
        bitSet.set(2, true);
        bitSet.set(3, true);
        bitSet.set(4, true);
        ALL_TASK_TYPES_MASK = MiscHelpers.bitSetToLong(bitSet);
    }

    public final WordsPresenterHolder dataSource;

    /**
     * appHelpers is not kept; only static AppHelpers calls are used.
     */
    public WordTaskRepository(WordsPresenterHolder dataSource, AppHelpers appHelpers) {
        this.dataSource = dataSource;
    }

    /**
     * ChoiceTask is the deferred callable. Its result is cast to LearningProgressModel and
     * persisted by observeSettings.
     */
    public final Completable setTaskEnabledFlow(LearningProgressModel progressModel, CountdownRouter taskType, boolean isEnabled) {
        return Single.fromCallable(new ChoiceTask(progressModel, taskType, isEnabled, this)).flatMapCompletable(progress -> observeSettings((LearningProgressModel) progress));
    }

    /**
     * Changes the model in place and does not persist it. Ordinals 0 to 7 map to the bit of the
     * same index in trainingError. Ordinal 8 throws NotImplementedError, and any other ordinal
     * throws NoWhenBranchMatchedException.
     */
    public static void setTaskEnabled(LearningProgressModel progressModel, CountdownRouter taskType, boolean isEnabled) {
        BitSet bitSet = MiscHelpers.longToBitSet(progressModel.trainingError);
        int bit;
        switch (taskType.ordinal()) {
            case 0:
                bit = 0;
                break;
            case 1:
                bit = 1;
                break;
            case 2:
                bit = 2;
                break;
            case 3:
                bit = 3;
                break;
            case 4:
                bit = 4;
                break;
            case 5:
                bit = 5;
                break;
            case 6:
                bit = 6;
                break;
            case 7:
                bit = 7;
                break;
            case 8:
                throw new NotImplementedError();
            default:
                throw new NoWhenBranchMatchedException();
        }
        bitSet.set(bit, isEnabled);
        progressModel.trainingError = MiscHelpers.bitSetToLong(bitSet);
    }

    /**
     * Sets the task's bit in trainingProgress using the same ordinal-to-bit mapping and exceptions
     * as setTaskEnabled. For example, if bits 0 to 3 are already set, enabling ordinal 4 completes
     * the mask, and because wasAllDone was false, learnedDate becomes today.
     */
    public final void enableTaskType(LearningProgressModel progressModel, CountdownRouter taskType) {
        long mask = ALL_TASK_TYPES_MASK;
        // Captured before the change so learnedDate is set only on the transition into all-done.
        // Enabling a task again on an already learned word keeps the original date.
        boolean wasAllDone = (progressModel.trainingProgress & mask) == mask;
        BitSet bitSet = MiscHelpers.longToBitSet(progressModel.trainingProgress);
        int bit;
        switch (taskType.ordinal()) {
            case 0:
                bit = 0;
                break;
            case 1:
                bit = 1;
                break;
            case 2:
                bit = 2;
                break;
            case 3:
                bit = 3;
                break;
            case 4:
                bit = 4;
                break;
            case 5:
                bit = 5;
                break;
            case 6:
                bit = 6;
                break;
            case 7:
                bit = 7;
                break;
            case 8:
                throw new NotImplementedError();
            default:
                throw new NoWhenBranchMatchedException();
        }
        bitSet.set(bit, true);
        long trainingProgress = MiscHelpers.bitSetToLong(bitSet);
        progressModel.trainingProgress = trainingProgress;
        // The word counts as learned once every task type is done
        if (!wasAllDone && (trainingProgress & mask) == mask) {
            progressModel.learnedDate = AppHelpers.getDateWithOffset(0);
        }
    }

    /**
     * Wraps the insert of the given model into the store's database in a Completable; every other
     * Completable method in this class ends here.
     */
    public final Completable observeSettings(LearningProgressModel learningProgressModel) {
        WordsPresenterHolder store = this.dataSource;
        return MiscHelpers.createCompletable(store.database, connection -> { store.insertAdapter.insert(connection, learningProgressModel); return Unit.INSTANCE; });
    }

    /**
     * observeTask, observeLastTrain and observeDueDate differ only in the integer selector passed
     * to ProgressAction (2, 0 and 1) and in whether a task type is given. Each persists the model
     * that the action returns.
     */
    public final Completable observeTask(LearningProgressModel progressModel, CountdownRouter taskType) {
        return Single.fromCallable(new ProgressAction(this, progressModel, taskType, 2)).flatMapCompletable(this::observeSettings);
    }

    public final Completable observeLastTrain(LearningProgressModel progressModel) {
        return Single.fromCallable(new ProgressAction(this, progressModel, null, 0)).flatMapCompletable(this::observeSettings);
    }

    public final Completable observeDueDate(LearningProgressModel progressModel) {
        return Single.fromCallable(new ProgressAction(this, progressModel, null, 1)).flatMapCompletable(this::observeSettings);
    }

    /**
     * The lookup yields a Maybe. When no row exists, defaultIfEmpty substitutes
     * ProgressAction.newProgress(wordId), so the Single always emits a model unless the query
     * itself fails.
     */
    public final Single<LearningProgressModel> observeItem(long wordId) {
        WordsPresenterHolder store = this.dataSource;
        return Database.createMaybe(store.database, new LearningProgressLoader(store, wordId, 0)).map(found -> (LearningProgressModel) found).defaultIfEmpty(ProgressAction.newProgress(wordId));
    }

    /**
     * Answers an empty ID list directly, because Single.zip over no sources produces no list.
     * Otherwise, the result keeps the input order, and one failing lookup fails the whole Single.
     */
    public final Single<List> observeItems(List wordsIds) {
        if (wordsIds.isEmpty()) {
            return Single.just(java.util.Collections.emptyList());
        }
        ArrayList itemSources = new ArrayList(wordsIds.size());
        for (Number number : (List<Number>) wordsIds) {
            itemSources.add(observeItem(number.longValue()));
        }
        return Single.zip(itemSources, items -> java.util.Arrays.asList(items));
    }

    /**
     * Maps set bits of trainingError to task types in a fixed order. Bits 0 and 1 both yield
     * CHOICE_OF_FOUR_TO_ENG, added only once, and bit 7 is ignored. For example, bits {1, 3, 6}
     * give [CHOICE_OF_FOUR_TO_ENG, CONSTRUCTOR, SPEAKING].
     */
    public final ArrayList getEnabledTaskTypes(LearningProgressModel learningProgressModel) {
        ArrayList taskTypes = new ArrayList();
        BitSet bitSet = MiscHelpers.longToBitSet(learningProgressModel.trainingError);
        boolean listeningOfThreeEnabled = true;
        if (bitSet.get(0) || bitSet.get(1)) {
            taskTypes.add(CountdownRouter.CHOICE_OF_FOUR_TO_ENG);
        }
        if (bitSet.get(2)) {
            taskTypes.add(CountdownRouter.CHOICE_OF_FOUR_FROM_ENG);
        }
        if (bitSet.get(3)) {
            taskTypes.add(CountdownRouter.CONSTRUCTOR);
        }
        if (bitSet.get(4)) {
            taskTypes.add(CountdownRouter.CHOICE_OF_FOUR_LISTENING);
        }
        if (!bitSet.get(5)) {
            listeningOfThreeEnabled = false;
        }
        if (listeningOfThreeEnabled) {
            taskTypes.add(CountdownRouter.CHOICE_OF_THREE_LISTENING);
        }
        if (bitSet.get(6)) {
            taskTypes.add(CountdownRouter.SPEAKING);
        }
        return taskTypes;
    }

    /**
     * Advances the review step and schedules the next review at 2, 7, 30 or 120 days for steps 1
     * to 4. For example, step 2 becomes 3 and the next review is 30 days out. At any other step,
     * onFastBrain becomes false and repetitionFastBrainDate keeps its previous value.
     */
    public final void scheduleNextReview(LearningProgressModel learningProgressModel) {
        long step = learningProgressModel.repetitionFastBrainStep + 1;
        learningProgressModel.repetitionFastBrainStep = step;
        if (step == 1) {
            learningProgressModel.repetitionFastBrainDate = AppHelpers.getDateWithOffset(2);
            learningProgressModel.onFastBrain = true;
        } else if (step == 2) {
            learningProgressModel.repetitionFastBrainDate = AppHelpers.getDateWithOffset(7);
            learningProgressModel.onFastBrain = true;
        } else if (step == 3) {
            learningProgressModel.repetitionFastBrainDate = AppHelpers.getDateWithOffset(30);
            learningProgressModel.onFastBrain = true;
        } else if (step == 4) {
            learningProgressModel.repetitionFastBrainDate = AppHelpers.getDateWithOffset(120);
            learningProgressModel.onFastBrain = true;
        } else {
            learningProgressModel.onFastBrain = false;
        }
    }
}
