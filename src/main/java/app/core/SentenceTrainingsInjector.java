/*
 * Declares one injection step for each sentence-training screen, including the answer and report
 * dialogs. Each step takes the instance, fills it in place and returns nothing. The fragment
 * component implements all five, so one component serves every screen of the flow.
 */
package app.core;

import com.daldano.presentation.trainings.intermediates.words_in_senteces_intermediate.WordsInSentencesIntermediateFragment;
import com.daldano.presentation.trainings.words_in_sentences.answer_dialog.WordsInSentencesAnswerDialogFragment;
import com.daldano.presentation.trainings.words_in_sentences.intro.WordsInSentencesIntroFragment;
import com.daldano.presentation.trainings.words_in_sentences.report_dialog.WordsInSentencesReportDialogFragment;
import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment;

/**
 * Hand injection of the sentence trainings' screens (no Hilt annotation processor runs): the
 * fragment component implements this and sets each screen's presenter provider.
 */
public interface SentenceTrainingsInjector {
    /**
     * All five methods share this single-argument form: the instance passed is the one that
     * changes.
     */
    void injectWordsInSentencesIntroFragment(WordsInSentencesIntroFragment fragment);

    void injectWordsInSentencesTrainingFragment(WordsInSentencesTrainingFragment fragment);

    void injectWordsInSentencesAnswerDialogFragment(WordsInSentencesAnswerDialogFragment dialog);

    void injectWordsInSentencesReportDialogFragment(WordsInSentencesReportDialogFragment dialog);

    void injectWordsInSentencesIntermediateFragment(WordsInSentencesIntermediateFragment fragment);
}
