/*
 * One Function1 that acts on its target according to kind. Kind 10 dismisses an answer dialog. Any
 * other kind goes through the holder's fragment to tell the vocabulary test presenter that the
 * current question was not known.
 */
package app.core;

import com.daldano.common.dialog.answer_result.AnswerResultDialog;
import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The action buttons of the vocabulary test, by kind: 10 the answer dialog's next button (closes
 * it), 19 a single-text question's "don't know" (the question is skipped as answered wrong).
 */
public final class ChipClickListener implements Function1 {
    public final int kind;
    public final Object target;

    public ChipClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object view) {
        switch (kind) {
            case 10:
                ((AnswerResultDialog) target).dismiss();
                return Unit.INSTANCE;
            // Every kind other than 10 lands here. target must be a ChoiceTextBinder whose source
            // is a VocabularyTestFragment, or the casts throw.
            default: {
                ChoiceTextBinder holder = (ChoiceTextBinder) target;
                VocabularyTestFragment fragment = (VocabularyTestFragment) holder.source;
                VocabularyTestPresenter presenter = (VocabularyTestPresenter) fragment.getPresenter();
                WordItem word = ((SingleTextChoiceModel) holder.getItem()).exerciseModel.target;
                // Order: the event is logged with the word of the question being skipped, then the
                // answer is counted wrong, then nextQuestion runs.
                presenter.getResultSink().log(new TypedEvent(2, "question", word.text));
                presenter.onWrongAnswer();
                presenter.nextQuestion();
                return Unit.INSTANCE;
            }
        }
    }
}
