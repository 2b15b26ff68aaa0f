/*
 * Turns a tap on a choice option into an answer check, reading the question from the holder at the
 * moment of the tap.
 */
package app.core;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click on an option of a choice question (ChoiceTextBinder); kind 5 is the single-text kind. The
 * option is the right answer when its word is the question's word; VocabularyTestHandler shows
 * and counts the answer (variant 0 right, 1 wrong).
 */
public final class WordClickListener implements Function1 {
    public final ChoiceTextBinder holder;
    public final WordItem wordItem;
    public final TextView textView;
    public final int kind;

    public WordClickListener(ChoiceTextBinder holder, WordItem wordItem, TextView textView, int kind) {
        this.holder = holder;
        this.wordItem = wordItem;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        // The holder's current item must be a SingleTextChoiceModel, or the cast throws.
        WordItem expected = ((SingleTextChoiceModel) holder.getItem()).exerciseModel.target;
        // Words are compared by id: option id 7 against target id 7 gives 0, and any other id
        // gives 1.
        int variant = wordItem.id == expected.id ? 0 : 1;
        return new VocabularyTestHandler(holder, textView, variant).invoke(wordItem, expected);
    }
}
