/*
 * Handles one answer choice in the vocabulary test. It tints the tapped TextView and sends a
 * correct or wrong answer event to the VocabularyTestFragment reached through the binder's source.
 * It then triggers the matching feedback and pushes the result to binder.answerResult. call picks
 * the branch: 0 for correct, any other value for wrong.
 */
package app.core;

import android.widget.TextView;

import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment;
import com.engbright.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnswerResultHandler implements Function2 {
    public final int call;
    public final ChoiceTextBinder binder;
    public final TextView view;

    /**
     * call is fixed per instance, so a handler always takes the same branch whatever items it
     * receives.
     */
    public AnswerResultHandler(ChoiceTextBinder choiceTextBinder, TextView textView, int i) {
        this.call = i;
        this.binder = choiceTextBinder;
        this.view = textView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TextView view = this.view;
        ChoiceTextBinder binder = this.binder;
        // The first argument is the selected item; only the wrong branch reads the second.
        WordItem selected = (WordItem) obj;
        WordItem it = (WordItem) obj2;
        switch (this.call) {
            case 0:
                {
                    view.setTextColor(ViewColors.getColor(view, R.color.text_constant_inverse));
                    view.setBackgroundTintList(ColorStateLists.get(view.getContext(), R.color.button_test_bg_success));
                    // binder.source must be a FragmentRef whose fragment is a
                    // VocabularyTestFragment, or these casts throw ClassCastException.
                    VocabularyTestFragment fragment = (VocabularyTestFragment) ((FragmentRef) binder.source).fragment;
                    AnswerEventFactory factory = fragment.getAnswerEventFactory();
                    String word = selected.word;
                    String translation = selected.translation;
                    fragment.handleAnswer(factory.correct(selected.id, word, translation));
                    ((AnswerFeedback) fragment.getAnswerFeedback()).onCorrect();
                    binder.answerResult.update(CorrectResult.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    view.setTextColor(ViewColors.getColor(view, R.color.text_constant_inverse));
                    view.setBackgroundTintList(ColorStateLists.get(view.getContext(), R.color.button_test_bg_fail));
                    VocabularyTestFragment fragment = (VocabularyTestFragment) ((FragmentRef) binder.source).fragment;
                    // The wrong event takes the second item's translation, word and id first, then
                    // the selected item's fields in the same order.
                    fragment.handleAnswer(fragment.getAnswerEventFactory().wrong(it.translation, it.word, it.id, selected.translation, selected.word, selected.id));
                    ((AnswerFeedback) fragment.getAnswerFeedback()).onWrong();
                    binder.answerResult.update(WrongResult.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
