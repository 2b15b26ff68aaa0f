package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * Adapter for one exercise kind; the kind chosen at construction fixes both the item type passed
 * up and which holder is built and bound (the draw-letter and constructor-tiles kinds wait in
 * ExerciseAdapter.screens.java).
 */
public final class ExerciseAdapter extends BaseViewHolderAdapter {
    public final int viewType;
    public final NewBaseTrainingPresenter listener;

    /**
     * Maps the exercise kind to an item type, e.g. kind 3 gives item type 0 and any unlisted kind
     * falls back to item type 3.
     */
    public ExerciseAdapter(NewBaseTrainingPresenter p1, int p2) {
        super(itemTypeOf(p2));
        this.viewType = p2;
        this.listener = p1;
    }

    private static int itemTypeOf(int p2) {
        int itemType;
        switch (p2) {
            case 1: { // DrawLetter
                itemType = 7;
            }
            break;
            case 2: { // ReadCarefully
                itemType = 5;
            }
            break;
            case 3: { // ChoiceOfFour
                itemType = 0;
            }
            break;
            case 4: { // Listening
                itemType = 1;
            }
            break;
            case 5: { // ChoiceOfThree
                itemType = 2;
            }
            break;
            case 6: { // ConstructorTiles
                itemType = 4;
            }
            break;
            case 7: { // SpeechToText
                itemType = 6;
            }
            break;
            default: { // ChoiceOfTwo
                itemType = 3;
            }
            break;
        }

        return itemType;
    }

    @Override
    public final void bind(ViewHolderBase holder, Object value) {
        // Dispatch is on the constructor argument, not on the mapped item type, so both switches
        // must be kept in step with each other.
        switch (this.viewType) {
            case 0: {
                BaseBindingHolder binding = (ChoiceOfTwoViewHolder) holder;
                ChoiceOfTwoCard card = (ChoiceOfTwoCard) value;
                binding.exercise = card.exercise;
                binding.showExercise();
            }
                break;
            case 2: {
                ReadCarefullyViewHolder binding = (ReadCarefullyViewHolder) holder;
                ReadCarefullyCard card = (ReadCarefullyCard) value;
                // Row binders are taken from the holder's rows; the word list must not be longer
                // than this, or get(index) goes past the end.
                List binders = CollectionsKt.toList(binding.rows);
                Iterator it = card.words.iterator();
                int index = 0;
                while (it.hasNext()) {
                    Object obj = it.next();
                    int nextIndex = index + 0x1;
                    // A negative index means the counter wrapped past Integer.MAX_VALUE, which is
                    // reported as an index overflow.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    WordItem word = (WordItem) obj;
                    ReadCarefullyBinding.WordRowViews row = (ReadCarefullyBinding.WordRowViews) binders.get(index);
                    String transcription = word.transcription;
                    row.transcriptionView.setText(transcription);
                    ReadCarefullyBinding.WordRowViews wordRow = (ReadCarefullyBinding.WordRowViews) binders.get(index);
                    String wordText = word.text;
                    wordRow.wordView.setText(wordText);
                    ((ReadCarefullyBinding.WordRowViews) binders.get(index)).rootView.setVisibility(0x0);

                    index = nextIndex;
                }

                // The action button handler is reattached on every bind, so the latest adapter
                // instance receives the click.
                binding.binding.actionButton.setOnClickListener(view -> this.listener.showCurrentExercise(true));
            }
                break;
            case 3: {
                BaseBindingHolder binding = (PresentedScreen) holder;
                ChoiceOfFourCard card = (ChoiceOfFourCard) value;
                binding.exercise = card.exercise;
                binding.showExercise();
                // Returns directly instead of breaking; the effect is the same since nothing
                // follows the switch.
                return;
            }
            case 4: {
                BaseBindingHolder binding = (AnimationViewHolder) holder;
                ListeningCard card = (ListeningCard) value;
                binding.exercise = card.exercise;
                binding.showExercise();
            }
                break;
            case 5: {
                BaseBindingHolder binding = (ChoiceOfThreeListeningViewHolder) holder;
                ChoiceOfThreeCard card = (ChoiceOfThreeCard) value;
                binding.exercise = card.exercise;
                binding.showExercise();
            }
                break;
            default: {
                BaseBindingHolder binding = (SpeechFragment) holder;
                SpeechCard card = (SpeechCard) value;
                binding.exercise = card.exercise;
                binding.showExercise();
            }
                break;
        }
    }

    @Override
    public final ViewHolderBase createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (this.viewType) {
            case 0: {
                View binding = layoutInflater.inflate(R.layout.item_training_choice_of_two, parent, false);
                final ChooseTranslationBinding binding_ = ChooseTranslationBinding.bind(binding);
                return new ChoiceOfTwoViewHolder(this.listener, binding_);
            }
            case 2: {
                View binding = layoutInflater.inflate(R.layout.view_read_carefully, parent, false);
                final ReadCarefullyBinding binding_ = ReadCarefullyBinding.bind(binding);
                return new ReadCarefullyViewHolder(Objects.requireNonNull(binding_));
            }
            case 3: {
                View binding = layoutInflater.inflate(R.layout.view_choice_of_four, parent, false);
                final ChoiceOfFourBinding binding_ = ChoiceOfFourBinding.bind(binding);
                return new PresentedScreen(this.listener, binding_);
            }
            case 4: {
                View binding = layoutInflater.inflate(R.layout.view_listening, parent, false);
                final ListeningBinding binding_ = ListeningBinding.bind(binding);
                return new AnimationViewHolder(this.listener, binding_);
            }
            case 5: {
                View binding = layoutInflater.inflate(R.layout.item_choice_of_three, parent, false);
                final ChoiceOfThreeListeningBinding binding_ = ChoiceOfThreeListeningBinding.bind(binding);
                return new ChoiceOfThreeListeningViewHolder(this.listener, binding_);
            }
            default: {
                View binding = layoutInflater.inflate(R.layout.item_stt, parent, false);
                final SpeechBinding binding_ = SpeechBinding.bind(binding);
                return new SpeechFragment(this.listener, binding_);
            }
        }
    }
}
