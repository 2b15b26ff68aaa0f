/*
 * Binds the training pager's constructor-tile cards. createViewHolder inflates the constructor
 * keyboard layout into a holder that keeps the presenter and the fragment, and bind hands that
 * holder the card's exercise and shows it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daldano.presentation.trainings.NewBaseTrainingFragment;
import com.engbright.R;

/**
 * The constructor task typed on the training screen's keyboard (the pager's constructor items,
 * view type 4): its page needs the training screen for that keyboard.
 */
public final class TrainingFragmentAdapter extends BaseViewHolderAdapter {
    public final NewBaseTrainingPresenter presenter;
    public final NewBaseTrainingFragment fragment;

    public TrainingFragmentAdapter(NewBaseTrainingPresenter presenter, NewBaseTrainingFragment fragment) {
        super(4);
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public void bind(ViewHolderBase holder, Object value) {
        // bind expects the holder that createViewHolder made and a ConstructorTilesCard; any other
        // holder or item fails these casts with ClassCastException.
        BaseBindingHolder binding = (TrainingSoundHolder) holder;
        binding.exercise = ((ConstructorTilesCard) value).exercise;
        binding.showExercise();
    }

    @Override
    public ViewHolderBase createViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, so the view comes back unattached and sized by the
        // parent's layout params.
        ConstructorBinding binding = ConstructorBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_constructor_keyboard, parent, false));
        return new TrainingSoundHolder(presenter, fragment, binding);
    }
}
