/*
 * Binds a vocabulary test option screen. On bind, each option text view gets a word's translation,
 * a click listener, the primary text colour, a transparent tint and touch feedback, and then the
 * title and the action button are set. The option views come lazily from the binding. Views or
 * options beyond the shorter of the two lists are left untouched.
 */
package app.core;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment;
import com.engbright.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * One view holder for three exercise layouts; kind picks the bind routine: 0 image, 1 listening,
 * anything else single text. Kinds 0 and 1 wait in ChoiceTextBinder.screens.java.
 */
public final class ChoiceTextBinder extends ItemViewHolder {
    /**
     * Lazily resolves to the binding's list of option text views, cast to List when read.
     */
    public final Lazy items;
    public final int kind;
    public final TouchFeedbackBinder renderer;
    public final Object source;

    @Override
    public final void bind() {
        // The constructor always sets kind to 2, so only the default branch runs for holders built
        // here.
        switch (this.kind) {
            default:
                bindSingleTextChoice(this);
                return;
        }
    }

    public ChoiceTextBinder(SingleTextChoiceBinding singleTextChoiceBinding, VocabularyTestFragment fragment, TouchFeedbackBinder touchFeedbackBinder) {
        super(singleTextChoiceBinding);
        kind = 2;
        this.source = fragment;
        this.renderer = touchFeedbackBinder;
        this.items = LazyKt.lazy(() -> singleTextChoiceBinding.options);
    }

    private static void bindSingleTextChoice(ChoiceTextBinder choiceTextViewHolder) {
        List optionViews = (List) choiceTextViewHolder.items.getValue();
        List<WordItem> options = ((SingleTextChoiceModel) choiceTextViewHolder.getItem()).exerciseModel.options;
        Iterator viewIterator = optionViews.iterator();
        Iterator optionIterator = options.iterator();
        // Capacity is the smaller of the two sizes, with 10 as the fallback for a non-Collection;
        // the list collects one Unit per paired view and option.
        ArrayList results = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(optionViews, 10), CollectionsKt.collectionSizeOrDefault(options, 10)));
        // Stops at whichever list runs out first; with 4 views and 3 options, the fourth view
        // keeps its earlier text and listener.
        while (viewIterator.hasNext() && optionIterator.hasNext()) {
            TextView textView = (TextView) viewIterator.next();
            WordItem wordItem = (WordItem) optionIterator.next();
            textView.setText(wordItem.translation);
            ViewClickHelper.setClickAction(textView, new WordClickListener(choiceTextViewHolder, wordItem, textView, 5));
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_primary));
            textView.setBackgroundTintList(ContextCompat.getColorStateList(textView.getContext(), R.color.transparent0));
            choiceTextViewHolder.renderer.attach(textView, TouchFeedbackStyle.DEFAULT);
            results.add(Unit.INSTANCE);
        }
        SingleTextChoiceBinding singleTextChoiceBinding = (SingleTextChoiceBinding) choiceTextViewHolder.binding;
        singleTextChoiceBinding.titleTextView.setText(((SingleTextChoiceModel) choiceTextViewHolder.getItem()).exerciseModel.target.text);
        ViewClickHelper.setClickAction(singleTextChoiceBinding.actionButton, new ChipClickListener(19, choiceTextViewHolder));
    }
}
