/*
 * Handles a vocabulary-test answer given as two WordItem arguments, the correct word and the
 * chosen word. It restyles the answer TextView and informs the owning fragment, its presenter and
 * the renderer. Mode 0 handles a wrong answer and any other mode a right one; both paths set the
 * inverse text color, show a popup through showMistakeDialog, notify the presenter and render a
 * result state.
 */
package app.core;

import android.widget.TextView;

import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment;
import com.engbright.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VocabularyTestAnswerHandler implements Function2 {
    public final TextView view;
    public final int mode;
    public final ChoiceTextBinder owner;

    public VocabularyTestAnswerHandler(ChoiceTextBinder owner, TextView view, int i) {
        mode = i;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0:
                WordItem correctWord = (WordItem)p1;
                WordItem wordItem = (WordItem)p2;
                // These getClass calls null-check both words, so a null word throws
                // NullPointerException before any view changes.
                correctWord.getClass();
                wordItem.getClass();
                view.setTextColor(ColorAnimator.resolveColor(view, R.color.text_constant_inverse));
                view.setBackgroundTintList(AndroidCompatUtils.getColorStateList(view.getContext(), R.color.button_test_bg_fail));
                // owner.source must be a SharedTimerProvider whose host is a
                // VocabularyTestFragment; otherwise these casts throw ClassCastException.
                VocabularyTestFragment fragment = (VocabularyTestFragment) ((SharedTimerProvider)owner.source).host;
                // The mistake popup takes the chosen word's transcription, translation and word
                // first, then the correct word's translation, transcription and word; note that
                // the two groups use different orders.
                fragment.showMistakeDialog(fragment.getMapper().createMistakePopup(wordItem.transcription, wordItem.translation, wordItem.word, correctWord.translation, correctWord.transcription, correctWord.word));
                ((VocabularyTestPresenter)fragment.getPresenter()).onWrongAnswer();
                owner.renderer.render(AnswerFailed.INSTANCE);
                return Unit.a;
            default:
                correctWord = (WordItem)p1;
                wordItem = (WordItem)p2;
                correctWord.getClass();
                wordItem.getClass();
                view.setTextColor(ColorAnimator.resolveColor(view, R.color.text_constant_inverse));
                view.setBackgroundTintList(AndroidCompatUtils.getColorStateList(view.getContext(), R.color.button_test_bg_success));
                fragment = (VocabularyTestFragment) ((SharedTimerProvider)owner.source).host;
                CoachDialogFactory mapper = fragment.getMapper();
                String str2 = correctWord.transcription;
                String str3 = correctWord.translation;
                // The praise popup uses only the correct word, passing word, transcription and
                // translation in that order; the chosen word is null-checked but not otherwise
                // read.
                fragment.showMistakeDialog(mapper.createPraisePopup(correctWord.word, str2, str3));
                ((VocabularyTestPresenter)fragment.getPresenter()).onCorrectAnswer();
                owner.renderer.render(AnswerSucceeded.INSTANCE);
                return Unit.a;
        }
    }
}
