// The draw-letter (kind 1) and constructor-tiles (kind 6) branches of ExerciseAdapter's bind and
// createViewHolder: they wait for their holders (DrawLetterViewHolder with its letter renderer,
// TrainingKeyboardView with its presenter and key adapter), which are not in the tree or not built;
// no training builds a draw-letter task yet, and the constructor is shown with the keyboard
// (TrainingFragmentAdapter). Out of the build.
package app.core;

final class ExerciseAdapterScreenParts {
    void bind(ViewHolderBase holder, Object value) {
        switch (viewType) {
            case 1: {
                ExerciseViewHolder binding = (DrawLetterViewHolder) holder;
                DrawLetterCard card = (DrawLetterCard) value;
                binding.exercise = card.exercise;
                binding.showExercise();
            }
                break;
            case 6: {
                ExerciseViewHolder binding = (TrainingKeyboardView) holder;
                ConstructorTilesCard card = (ConstructorTilesCard) value;
                binding.exercise = card.exercise;
                binding.showExercise();
            }
                break;
        }
    }

    ViewHolderBase createViewHolder(ViewGroup parent) {
        switch (viewType) {
            case 1: {
                View binding = layoutInflater.inflate(R.layout.item_training_draw_letter, parent, false);
                final LetterTracingBinding binding_ = LetterTracingBinding.bind(binding);
                DrawLetterViewHolder holder = new DrawLetterViewHolder(binding_);
                // The application context is used so the renderer does not hold on to the view's
                // context.
                Context applicationContext = binding_.root.getContext().getApplicationContext();
                Context context = ((AppComponent) (DrawLetterEntryPoint) EntryPointAccessor.get(applicationContext, DrawLetterEntryPoint.class)).contextModule.context;
                LetterDrawSettings settings = new LetterDrawSettings();
                settings.context = context;
                holder.renderer = new LetterRenderer(settings);
                // The action view click is wired once when the holder is created, not on each
                // bind.
                ViewClickHelper.setOnClick(binding_.actionView, new HolderClickAction(24, holder));
                return holder;
            }
            case 6: {
                View binding = layoutInflater.inflate(R.layout.item_constructor_tiles, parent, false);
                final WordBuildingBinding binding_ = WordBuildingBinding.bind(binding);
                return new TrainingKeyboardView(this.listener, binding_);
            }
        }
    }
}
