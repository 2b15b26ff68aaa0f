/*
 * Sectioned list adapter for training cards. The constructor registers delegate adapters in a set
 * order, adding two of them only when their feature flags are on. resolveItemType maps each item's
 * class to a type number from 0 to 7.
 */
package app.core;

import com.daldano.presentation.trainings.NewBaseTrainingFragment;

import kotlin.NoWhenBranchMatchedException;

public final class TrainingItemsAdapter extends SectionedListAdapter {
    public TrainingItemsAdapter(NewBaseTrainingPresenter presenter, NewBaseTrainingFragment view) {
        super();
        // Fails fast on a null presenter.
        presenter.getClass();
        this.delegates.adapters.add(new ExerciseAdapter(presenter, 3));
        this.delegates.adapters.add(new ExerciseAdapter(presenter,2));
        this.delegates.adapters.add(new ExerciseAdapter(presenter, 5));
        // The flags are read only here, when the adapter is built.
        if (FeatureFlags.isPromoEnabled()) {
            this.delegates.adapters.add(new ExerciseAdapter(presenter, 6));
        }
        if (FeatureFlags.isFragmentSectionEnabled()) {
            this.delegates.adapters.add(new TrainingFragmentAdapter(presenter, view));
        }
        this.delegates.adapters.add(new ExerciseAdapter(presenter,4));
        this.delegates.adapters.add(new ExerciseAdapter(presenter, 7));

        this.delegates.adapters.add(new ExerciseAdapter(presenter, 0));
        this.delegates.adapters.add(new ExerciseAdapter(presenter, 1));
    }

    @Override
    public final int resolveItemType(int i) {
        // Items must be TrainingItem instances, or the cast throws ClassCastException.
        TrainingItem trainingItem = (TrainingItem) items.get(i);
        // Checks run in order and the first match wins, so an item that is an instance of several
        // listed classes gets the earliest number.
        if (trainingItem instanceof ChoiceOfFourCard) {
            return 0;
        }
        if (trainingItem instanceof ListeningCard) {
            return 1;
        }
        if (trainingItem instanceof ChoiceOfThreeCard) {
            return 2;
        }
        if (trainingItem instanceof ChoiceOfTwoCard) {
            return 3;
        }
        if (trainingItem instanceof ConstructorTilesCard) {
            return 4;
        }
        if (trainingItem instanceof ReadCarefullyCard) {
            return 5;
        }
        if (trainingItem instanceof SpeechCard) {
            return 6;
        }
        if (trainingItem instanceof DrawLetterCard) {
            return 7;
        }
        // An item class not listed above throws here.
        throw new NoWhenBranchMatchedException();
    }
}
