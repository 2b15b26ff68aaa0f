package app.core;

import com.daldano.presentation.trainings.NewBaseTrainingFragment;

public final class TrainingItemsAdapter extends SectionedListAdapter {
    /**
     * The same callback instance is returned from every createLoader call.
     */
    public final ItemDiffCallback viewPool = new ItemDiffCallback(8);

    public TrainingItemsAdapter(NewBaseTrainingPresenter presenter, NewBaseTrainingFragment view) {
        super();
        // Calling getClass fails fast on a null presenter.
        presenter.getClass();
        ExerciseAdapter adapter3 = new ExerciseAdapter(presenter, 3);
        this.delegates.adapters.add(adapter3);
        ExerciseAdapter adapter2 = new ExerciseAdapter(presenter,2);
        this.delegates.adapters.add(adapter2);
        ExerciseAdapter adapter5 = new ExerciseAdapter(presenter, 5);
        this.delegates.adapters.add(adapter5);
        // The promo delegate is registered only when the flag is on, and the fragment section
        // delegate likewise. Each integer passed to ExerciseAdapter appears to pair with a view
        // type that resolveItemType returns.
        if (FeatureFlags.isPromoEnabled()) {
            ExerciseAdapter adapter6 = new ExerciseAdapter(presenter, 6);
            this.delegates.adapters.add(adapter6);
        }
        if (FeatureFlags.isFragmentSectionEnabled()) {
            TrainingFragmentAdapter adapter = new TrainingFragmentAdapter(presenter, view);
            this.delegates.adapters.add(adapter);
        }
        ExerciseAdapter adapter4 = new ExerciseAdapter(presenter,4);
        this.delegates.adapters.add(adapter4);
        ExerciseAdapter adapter7 = new ExerciseAdapter(presenter, 7);
        this.delegates.adapters.add(adapter7);

        ExerciseAdapter adapter0 = new ExerciseAdapter(presenter, 0);
        this.delegates.adapters.add(adapter0);
        ExerciseAdapter adapter1 = new ExerciseAdapter(presenter, 1);
        this.delegates.adapters.add(adapter1);
    }

    @Override
    public final AbstractDiffCallback createLoader() {
        return this.viewPool;
    }

    @Override
    public final int resolveItemType(int i) {
        // Each item class maps to a fixed view type from 0 to 7. Changing one of these numbers
        // means changing the matching delegate.
        TrainingItem trainingItem = (TrainingItem) items.get(i);
        if (trainingItem instanceof TrainingHeaderItem) {
            return 0;
        }
        if (trainingItem instanceof TrainingProgressItem) {
            return 1;
        }
        if (trainingItem instanceof TrainingWordItem) {
            return 2;
        }
        if (trainingItem instanceof TrainingTaskItem) {
            return 3;
        }
        if (trainingItem instanceof TrainingActionItem) {
            return 4;
        }
        if (trainingItem instanceof TrainingBannerItem) {
            return 5;
        }
        if (trainingItem instanceof TrainingPromoItem) {
            return 6;
        }
        if (trainingItem instanceof TrainingFooterItem) {
            return 7;
        }
        // An item class not listed above throws here, so the 0 below is never returned.
        CrashHandlerTask.throwNotSupported();
        return 0;
    }
}
