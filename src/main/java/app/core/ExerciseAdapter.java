/*
 * Adapter that shows one training exercise kind per instance. The constructor maps the kind to the
 * item type handed to BaseViewHolderAdapter and keeps the raw kind in viewType. That raw kind
 * picks, in createViewHolder, which layout and holder to build and, in bind, how to fill that
 * holder from the card. Most holders receive the card's exercise and draw it through showExercise;
 * the read-carefully holder is filled row by row here instead. Every holder except that one gets
 * the training presenter.
 */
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
    /**
     * Raw kind from the constructor, not the item type; bind and createViewHolder both switch on
     * it, so they must agree on each kind.
     */
    public final int viewType;
    public final NewBaseTrainingPresenter trainingPresenter;

    public ExerciseAdapter(NewBaseTrainingPresenter trainingPresenter, int kind) {
        super(itemTypeOf(kind));
        this.viewType = kind;
        this.trainingPresenter = trainingPresenter;
    }

    /**
     * Maps kind to item type, e.g. kind 3 gives 0 and kind 4 gives 1; any kind outside 1 to 7,
     * including 0, gives 3.
     */
    private static int itemTypeOf(int kind) {
        int itemType;
        switch (kind) {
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
        // Each branch casts holder to the type createViewHolder builds for the same viewType and
        // value to that kind's card; any other pairing throws ClassCastException.
        switch (this.viewType) {
            case 0: {
                BaseBindingHolder viewHolder = (ChoiceOfTwoViewHolder) holder;
                ChoiceOfTwoCard card = (ChoiceOfTwoCard) value;
                viewHolder.exercise = card.exercise;
                viewHolder.showExercise();
            }
                break;
            case 2: {
                ReadCarefullyViewHolder viewHolder = (ReadCarefullyViewHolder) holder;
                ReadCarefullyCard card = (ReadCarefullyCard) value;
                // Word i fills row i, so the holder needs at least as many rows as the card has
                // words, or get throws IndexOutOfBoundsException.
                List binders = CollectionsKt.toList(viewHolder.rows);
                Iterator it = card.words.iterator();
                int index = 0;
                while (it.hasNext()) {
                    WordItem word = (WordItem) it.next();
                    int nextIndex = index + 1;
                    // Guards against the counter wrapping negative after Integer.MAX_VALUE words.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    ReadCarefullyBinding.WordRowViews row = (ReadCarefullyBinding.WordRowViews) binders.get(index);
                    row.transcriptionView.setText(word.transcription);
                    ReadCarefullyBinding.WordRowViews wordRow = (ReadCarefullyBinding.WordRowViews) binders.get(index);
                    wordRow.wordView.setText(word.text);
                    ((ReadCarefullyBinding.WordRowViews) binders.get(index)).rootView.setVisibility(View.VISIBLE);

                    index = nextIndex;
                }

                // The listener is set again on every bind, replacing the previous one, so it
                // always calls this adapter's presenter.
                viewHolder.binding.actionButton.setOnClickListener(view -> this.trainingPresenter.showCurrentExercise(true));
            }
                break;
            case 3: {
                BaseBindingHolder viewHolder = (PresentedScreen) holder;
                ChoiceOfFourCard card = (ChoiceOfFourCard) value;
                viewHolder.exercise = card.exercise;
                viewHolder.showExercise();
                // Returning here ends bind exactly as break does, since nothing follows the
                // switch.
                return;
            }
            case 4: {
                BaseBindingHolder viewHolder = (AnimationViewHolder) holder;
                ListeningCard card = (ListeningCard) value;
                viewHolder.exercise = card.exercise;
                viewHolder.showExercise();
            }
                break;
            case 5: {
                BaseBindingHolder viewHolder = (ChoiceOfThreeListeningViewHolder) holder;
                ChoiceOfThreeCard card = (ChoiceOfThreeCard) value;
                viewHolder.exercise = card.exercise;
                viewHolder.showExercise();
            }
                break;
            // Any viewType not listed above lands here and is treated as speech.
            default: {
                BaseBindingHolder viewHolder = (SpeechFragment) holder;
                SpeechCard card = (SpeechCard) value;
                viewHolder.exercise = card.exercise;
                viewHolder.showExercise();
            }
                break;
        }
    }

    @Override
    public final ViewHolderBase createViewHolder(ViewGroup parent) {
        // The inflater comes from the parent's context, so item views pick up that context's
        // theme.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (this.viewType) {
            case 0: {
                // Inflated with the parent for layout params but not attached; attaching is left
                // to the caller of createViewHolder.
                View view = layoutInflater.inflate(R.layout.item_training_choice_of_two, parent, false);
                final ChooseTranslationBinding binding = ChooseTranslationBinding.bind(view);
                return new ChoiceOfTwoViewHolder(this.trainingPresenter, binding);
            }
            case 2: {
                View view = layoutInflater.inflate(R.layout.view_read_carefully, parent, false);
                final ReadCarefullyBinding binding = ReadCarefullyBinding.bind(view);
                // requireNonNull fails fast with NullPointerException if bind ever yields null.
                return new ReadCarefullyViewHolder(Objects.requireNonNull(binding));
            }
            case 3: {
                View view = layoutInflater.inflate(R.layout.view_choice_of_four, parent, false);
                final ChoiceOfFourBinding binding = ChoiceOfFourBinding.bind(view);
                return new PresentedScreen(this.trainingPresenter, binding);
            }
            case 4: {
                View view = layoutInflater.inflate(R.layout.view_listening, parent, false);
                final ListeningBinding binding = ListeningBinding.bind(view);
                return new AnimationViewHolder(this.trainingPresenter, binding);
            }
            case 5: {
                View view = layoutInflater.inflate(R.layout.item_choice_of_three, parent, false);
                final ChoiceOfThreeListeningBinding binding = ChoiceOfThreeListeningBinding.bind(view);
                return new ChoiceOfThreeListeningViewHolder(this.trainingPresenter, binding);
            }
            default: {
                View view = layoutInflater.inflate(R.layout.item_stt, parent, false);
                final SpeechBinding binding = SpeechBinding.bind(view);
                return new SpeechFragment(this.trainingPresenter, binding);
            }
        }
    }
}
