package app.core;

import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.domain.model.vocabulary_task.VocabularyTestDataModel;
import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultModel;
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment;
import com.daldano.presentation.trainings.words_in_sentences.answer_dialog.WordsInSentencesAnswerDialogFragment;
import com.daldano.presentation.trainings.words_in_sentences.intro.WordsInSentencesIntroFragment;
import com.engbright.R;

import androidx.navigation.fragment.FragmentKt;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.CollectionsKt;

/**
 * R8-merged lambdas selected by kind; target holds a different type for each kind. Kind 9 is here (a
 * vocabulary test question built from its word) and the pair combiner (the vocabulary test result's
 * words-known estimate), and accept's kinds 0 (the translation practice intro's failed load), 11
 * (a tick of the words-in-sentences answer dialog while the answer is analysed) and the default
 * (the words-in-sentences intro's failed load, which leaves the intro); the
 * merged class's other members wait in DispatchHandler.screens.java and DispatchHandler.library.java.
 */
public final class DispatchHandler implements Function, BiFunction, Consumer {
    public final int kind;
    public final Object target;

    public DispatchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // Any kind not listed falls through to the default branch, which casts value to Throwable.
        switch (this.kind) {
            // On error, the stack trace is printed and the intro screen is popped, but only while
            // the fragment reference is still set.
            case 0: {
                Throwable error = (Throwable) value;
                error.printStackTrace();
                TranslationPracticeIntroFragment fragment = (TranslationPracticeIntroFragment) ((TranslationPracticeIntroPresenter) this.target).view;
                if (fragment != null) {
                    FragmentKt.findNavController(fragment).popBackStack();
                }
                return;
            }
            case 11: {
                final WordsInSentencesAnswerDialogFragment f = (WordsInSentencesAnswerDialogFragment) this.target;
                // Cycles the dot count 1, 2, 3, 1, so the status shows one to three dots after the
                // text.
                f.dotCount++;
                if (f.dotCount > 3) {
                    f.dotCount = 1;
                }
                final StringBuilder sb = new StringBuilder(f.getString(R.string.analyzing_your_answer));
                for (int i = 0; i < f.dotCount; i++) {
                    sb.append(".");
                }
                f.setStatusText(sb.toString());
                return;
            }
            default: {
                Throwable error = (Throwable) value;
                error.printStackTrace();
                WordsInSentencesIntroFragment fragment = (WordsInSentencesIntroFragment) ((WordsInSentencesIntroPresenter) this.target).view;
                if (fragment != null) {
                    FragmentKt.findNavController(fragment).popBackStack();
                }
                return;
            }
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 9: {
                VocabularyTestDataModel model = (VocabularyTestDataModel) value;
                IdiomsViewModel viewModel = (IdiomsViewModel) this.target;
                Single source = viewModel.userRepository.loadWordsByIds(Collections.singletonList(model.getId()));
                // Fetches the word by the model id and builds the model's question from it.
                return source.flatMapObservable(words -> viewModel.toQuestion(model, (List) words));
            }
            // The other kinds wait in DispatchHandler.screens.java.
            default:
                return null;
        }
    }

    /**
     * first is the upper level and second the lower. The estimate is correct / total * (upper -
     * lower) + lower. For example, 3 of 4 correct with levels 60 and 20 gives 0.75 * 40 + 20 = 50.
     */
    @Override
    public Object apply(Object first, Object second) {
        Integer upperLevel = (Integer) first;
        Integer lowerLevel = (Integer) second;
        float range = upperLevel.intValue() - lowerLevel.intValue();
        VocabularyTestResultPresenter calculator = (VocabularyTestResultPresenter) this.target;
        VocabularyTestResultModel result = calculator.model;
        // With a total of 0 the ratio is NaN. The estimate then casts to 0, and 0 == 0 counts as
        // all correct.
        float estimatedLevel = (float) result.getCorrectAnswer() / result.getTotalAnswer() * range + lowerLevel.intValue();
        boolean allCorrect;
        if (result.getCorrectAnswer() == result.getTotalAnswer()) {
            allCorrect = true;
        } else {
            allCorrect = false;
        }

        SpecialTasksConfirmation confirmation;
        if (allCorrect) {
            confirmation = SpecialTasksConfirmation.CONFIRMED;
        } else if (result.getCorrectAnswer() + 1 == result.getTotalAnswer()) {
            confirmation = SpecialTasksConfirmation.HALF_CONFIRMED;
        } else {
            confirmation = SpecialTasksConfirmation.NOT_CONFIRMED;
        }

        int correctAnswer = result.getCorrectAnswer();
        int totalAnswer = result.getTotalAnswer();
        // both levels are rounded to the nearest multiple of 5
        int roundedLowerLevel = (lowerLevel.intValue() + 2) / 5 * 5;
        // The estimate is truncated before rounding. For example, 52.9 becomes 52, and (52 + 2) /
        // 5 * 5 = 50, while 53 gives 55.
        int roundedEstimatedLevel = ((int) estimatedLevel + 2) / 5 * 5;
        LanguageLevel level = (LanguageLevel) CollectionsKt.first(calculator.levelPrefs.getSelectedLanguageLevels());
        return new VocabularyTestResult(confirmation, totalAnswer, correctAnswer, roundedLowerLevel, roundedEstimatedLevel, level);
    }
}
