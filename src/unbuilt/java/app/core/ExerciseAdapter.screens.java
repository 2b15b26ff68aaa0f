// The draw-letter (kind 1) and constructor-tiles (kind 6) branches of ExerciseAdapter's bind and
// createViewHolder: they wait for their holders (DrawLetterViewHolder with its letter renderer,
// TrainingKeyboardView with its presenter and key adapter), which are not in the tree or not built;
// no training builds a draw-letter task yet, and the constructor is shown with the keyboard
// (TrainingFragmentAdapter). Out of the build.
package app.core;

final class ExerciseAdapterScreenParts {
    /**
     * The holder is cast to the class for the current viewType, and a mismatch throws
     * ClassCastException. Any viewType other than 1 or 6 leaves the holder untouched. In both
     * branches the exercise is assigned before showExercise, which shows it.
     */
    void bind(ViewHolderBase holder, Object value) {
        switch (viewType) {
            case 1: {
                ExerciseViewHolder viewHolder = (DrawLetterViewHolder) holder;
                DrawLetterCard card = (DrawLetterCard) value;
                viewHolder.exercise = card.exercise;
                viewHolder.showExercise();
            }
                break;
            case 6: {
                ExerciseViewHolder viewHolder = (TrainingKeyboardView) holder;
                ConstructorTilesCard card = (ConstructorTilesCard) value;
                viewHolder.exercise = card.exercise;
                viewHolder.showExercise();
            }
                break;
        }
    }

    ViewHolderBase createViewHolder(ViewGroup parent) {
        switch (viewType) {
            case 1: {
                // Inflating with attachToRoot false uses the parent's layout parameters but leaves
                // attaching the view to the RecyclerView.
                View view = layoutInflater.inflate(R.layout.item_training_draw_letter, parent, false);
                final LetterTracingBinding binding = LetterTracingBinding.bind(view);
                DrawLetterViewHolder holder = new DrawLetterViewHolder(binding);
                // The application context is used so the renderer does not hold on to the view's
                // context.
                Context applicationContext = binding.root.getContext().getApplicationContext();
                // The renderer's context comes from the entry point's context module, reached
                // through the application context.
                Context context = ((AppComponent) (DrawLetterEntryPoint) EntryPointAccessor.get(applicationContext, DrawLetterEntryPoint.class)).contextModule.context;
                LetterDrawSettings settings = new LetterDrawSettings();
                settings.context = context;
                // The renderer is built once per holder and reused on every later bind.
                holder.renderer = new LetterRenderer(settings);
                // The action view click is wired once when the holder is created, not on each
                // bind.
                ViewClickHelper.setOnClick(binding.actionView, new HolderClickAction(24, holder));
                return holder;
            }
            case 6: {
                View view = layoutInflater.inflate(R.layout.item_constructor_tiles, parent, false);
                final WordBuildingBinding binding = WordBuildingBinding.bind(view);
                // Every constructor-tiles holder shares the adapter's single trainingPresenter.
                return new TrainingKeyboardView(this.trainingPresenter, binding);
            }
        }
    }
}
