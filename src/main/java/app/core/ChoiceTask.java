/*
 * When call runs, adjusts which training task types are enabled for one learning-progress item and
 * then returns that same item. For a type other than the two choice types, it calls setTaskEnabled
 * with false for that type when applyAll is set, and then asks the repository to enable the type.
 * The two choice types are handled together, and the item's trainingError decides which of them is
 * enabled again.
 */
package app.core;

import java.util.BitSet;
import java.util.concurrent.Callable;

public final class ChoiceTask implements Callable<Object> {
    public final WordTaskRepository applier;
    public final CountdownRouter choice;
    public final LearningProgressModel item;
    public final boolean applyAll;

    @Override
    public final Object call() {
        if (this.choice != CountdownRouter.CHOICE_OF_TWO && this.choice != CountdownRouter.CHOICE_OF_FOUR_TO_ENG) {
            if (this.applyAll) {
                WordTaskRepository.setTaskEnabled(item, choice, false);
            }
            this.applier.enableTaskType(this.item, this.choice);
            return this.item;
        } else {
            // trainingError is read as a bit mask. Bit 0 enables CHOICE_OF_TWO and bit 1 enables
            // CHOICE_OF_FOUR_TO_ENG, after the chosen type itself is enabled. For example, a
            // trainingError of 2 sets only bit 1, so CHOICE_OF_FOUR_TO_ENG is enabled alongside
            // the chosen type.
            BitSet bitSetLongToBitSet = MiscHelpers.longToBitSet(this.item.trainingError);
            if (this.applyAll) {
                WordTaskRepository.setTaskEnabled(item, CountdownRouter.CHOICE_OF_TWO, false);
                WordTaskRepository.setTaskEnabled(item, CountdownRouter.CHOICE_OF_FOUR_TO_ENG, false);
            }
            this.applier.enableTaskType(this.item, this.choice);
            if (bitSetLongToBitSet.get(0)) {
                this.applier.enableTaskType(this.item, CountdownRouter.CHOICE_OF_TWO);
            }
            if (bitSetLongToBitSet.get(1)) {
                this.applier.enableTaskType(this.item, CountdownRouter.CHOICE_OF_FOUR_TO_ENG);
            }
            return this.item;
        }
    }

    public ChoiceTask(LearningProgressModel learningProgressItem, CountdownRouter choiceType, boolean applyAll, WordTaskRepository applier) {
        this.item = learningProgressItem;
        this.choice = choiceType;
        this.applyAll = applyAll;
        this.applier = applier;
    }
}
